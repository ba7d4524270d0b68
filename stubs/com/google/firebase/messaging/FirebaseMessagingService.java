// Stand-in for com.google.firebase:firebase-messaging FirebaseMessagingService: the base of the
// app's push receiver. Nothing delivers pushes here; a subclass's onMessageReceived/onNewToken run
// when called directly (e.g. by a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base service that receives push messages and new tokens. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
