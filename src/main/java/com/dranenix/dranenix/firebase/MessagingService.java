package com.dranenix.dranenix.firebase;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.ProfileOpenCallback;
import app.session.UserDataStore;

/**
 * Receives the app's pushes: each message's data is handed to the ProcessNotificationAsync worker,
 * which updates the local database and shows the notification. A new push token is stored and,
 * for a signed-in user, sent to the server (user id, then password, then POST /usuario/firebase).
 */
public class MessagingService extends FirebaseMessagingService {

    /** Id of the last notification shown; each new one takes the next value. */
    public static int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, Object> values = new HashMap<>(message.getData());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ProcessNotificationAsync.class)
                .setInputData(new Data.Builder().putAll(values).build())
                .build();
        WorkManager workManager;
        // Not yet initialised when the app started with a stored session (only the welcome screen's
        // setup does it): initialised here the same way, then fetched again.
        try {
            workManager = WorkManager.getInstance(getApplicationContext());
        } catch (final IllegalStateException e) {
            final Configuration.Builder builder = new Configuration.Builder();
            builder.setMinimumLoggingLevel(4);
            WorkManager.initialize(getApplicationContext(), builder.build());
            workManager = WorkManager.getInstance(getApplicationContext());
        }
        // One after the other, so that messages are stored in the order they arrived.
        workManager.enqueueUniqueWork("push", ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    @Override
    public void onNewToken(String token) {
        UserDataStore preferences = UserDataStore.getInstance(getApplicationContext());
        preferences.setString(UserDataStore.fcmToken, token);
        // Without a stored user id (signed out) the read ends in error and nothing is sent.
        preferences.getString(UserDataStore.userId, new ProfileOpenCallback(this, preferences, token));
    }
}
