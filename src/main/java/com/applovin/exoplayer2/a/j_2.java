/*
 * Reacts to a stored string in one of two modes chosen by the int given at construction. Mode 1
 * records the string as the user's gender, releases a latch and then reads the alias with the same
 * latch. Any other mode compares the stored string with a token. If they differ and the network
 * status is 1, the token is posted to the server; with any other status, it is marked as pending.
 * If both are empty, a new Firebase messaging token is requested, stored and handed to
 * MainActivityAuthCallback.
 */
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.SessionStore;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.CountDownLatch;

import app.callbacks.LatchResultCallback;
import app.callbacks.MainActivityAuthCallback;
import app.callbacks.TokenResponseCallback;
import app.session.UserDataStore;

public final class j_2 implements UserDataStore.StringCallback {

  public final int c;

  public final Object d;

  public final Object e;

  public j_2(int mod, Object o, Object u) {
    c = mod;
    d = o;
    e = u;
  }

  @Override
  public final void onString(String loved) {
    // Any value other than 1 takes the default branch, so modes 0, 2 and higher all behave alike.
    switch (c) {
      case 1: {
        MainActivity main = (MainActivity) d;
        CountDownLatch count = (CountDownLatch) e;
        main.userGender = loved;
        count.countDown();
        // The latch is counted down before the alias read starts, so the LatchResultCallback is
        // expected to release it again once the alias arrives.
        main.preferences.getString(UserDataStore.alias, new LatchResultCallback(main, count, 1));
        return;
      }
      default: {
        MainActivity activity = (MainActivity) d;
        String tkn = (String) e;
        // The stored string must be non-null because equals is called on it; for example, stored
        // "abc" with token "xyz" differ and lead to sending, while two equal non-empty strings do
        // nothing.
        if (!loved.equals(tkn)) {
          int intValue = SessionStore.getNetworkState(activity.context).status;
          if (intValue == 1) {
            String url = activity.getString(R.string.site_domain) + "/usuario/firebase";
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("i", activity.userId);
            builder.add("k", activity.authToken);
            builder.add("tkn", tkn);
            builder.add("a", activity.getString(R.string.appType));
            // The form carries the user id, auth token, new token and app type;
            // TokenResponseCallback handles the reply asynchronously.
            Request request = new Request.Builder().url(url).method("POST", builder.build()).build();
            OkHttpClient client = activity.httpClient;
            client.newCall(request).enqueue(new TokenResponseCallback(activity, tkn));
          } else {
            // With no usable network, the request is not queued; only the pending flag records
            // that the token still needs sending.
            activity.tokenPending = true;
          }
        } else if (tkn.length() == 0) {
          // At most two attempts are made: an exception while getting the instance or registering
          // the listeners is reported and retried once, and success exits the loop at the break.
          for (int index = 0; index < 2; index++) {
            try {
              FirebaseMessaging instance;
              synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance();
              }
              Task task;
              task = instance.getToken();
              task.addOnCompleteListener(done -> {
                // The new token is stored as MessagingService.onNewToken stores it, then handed on
                // like a stored one.
                if (done.isSuccessful() && done.getResult() != null) {
                  activity.preferences.setString(UserDataStore.fcmToken, (String) done.getResult());
                  new MainActivityAuthCallback(activity).onString((String) done.getResult());
                }
              })
                  .addOnFailureListener(new MainActivityAuthCallback(activity));
              // Breaking right after the listeners are registered means the token result is
              // handled only by those listeners, whatever its outcome.
              break;
            } catch (Exception error) {
              FirebaseCrashlytics.getInstance().recordException(error);
            }
          }
          return;
        }
        return;
      }
    }
  }

}
