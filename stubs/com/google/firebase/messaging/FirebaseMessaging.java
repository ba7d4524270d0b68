// Stand-in for com.google.firebase:firebase-messaging FirebaseMessaging (push delivery needs Google
// Play services and the FCM backend). getToken() answers with a token made on this device, the
// same for the life of the process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/** Entry point for the push token. */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A completed task holding this installation's token (an id and a random part, as FCM tokens look). */
    public synchronized Task<String> getToken() {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 163; i++) {
                sb.append(i == 22 ? ':' : chars.charAt(random.nextInt(chars.length())));
            }
            token = sb.toString();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> deleteToken() {
        synchronized (this) {
            token = null;
        }
        return Tasks.forResult(null);
    }
}
