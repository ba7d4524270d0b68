package com.applovin.exoplayer2.a;

import com.amazon.device.ads.f0_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import crash.ErrorReporter;

import fb.SessionStore;

import firebase.DefaultApp;

import http.Form;
import http.HttpClient;
import http.HttpRequest;

import io.sentry.android.core.e_2;

import java.util.concurrent.CountDownLatch;

import network.HttpClientHelper;

import app.callbacks.LatchResultCallback;
import app.callbacks.MainActivityAuthCallback;
import app.callbacks.TokenResponseCallback;
import app.session.UserDataStore;
import tokens.TokenProvider;
import tracing.LogLevel;
import tracing.ScopeConsumer;
import tracing.TraceOptions;
import tracing.TraceScope;
import tracing.TraceTransaction;

public final class j_2 implements p_2.a_2, UserDataStore.StringCallback, ScopeConsumer {

  /**
   * Mode selecting the onString branch: 1 loads values in sequence, and anything else handles the
   * messaging token.
   */
  public final int c;

  public final Object d;

  public final Object e;

  public j_2(int mod, Object o, Object u) {
    c = mod;
    d = o;
    e = u;
  }

  @Override
  public final void withScope(TraceScope scope) {
    e_2 owner = (e_2) d;
    TraceTransaction param = (TraceTransaction) e;
    // The transaction is bound only when the scope has none. An existing one is kept and, if
    // options exist, a debug message is logged. The inner lock is the same monitor and is
    // reentrant.
    synchronized (scope.lock) {
      if (scope.transaction == null) {
        synchronized (scope.lock) {
          scope.transaction = param;
        }
      } else {
        TraceOptions options = owner.f_4;
        if (options != null) {
          options.getLogger()
              .log(LogLevel.DEBUG,
                  "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                  param.getName());
        }
      }
      return;
    }
  }

  @Override
  public final void onString(String loved) {
    switch (c) {
      case 1: {
        MainActivity main = (MainActivity) d;
        CountDownLatch count = (CountDownLatch) e;
        // The value is stored and the latch counted down before the second key is loaded with the
        // same latch, so the waiter is released once per step.
        main.savedValue = loved;
        count.countDown();
        main.preferences.load(UserDataStore.secondaryKey, new LatchResultCallback(main, count, 1));
        return;
      }
      default: {
        MainActivity activity = (MainActivity) d;
        String tkn = (String) e;
        // This throws if the loaded string is null. When it differs from the token, the token is
        // sent to the server only in session mode 1. Otherwise it is marked pending for later.
        if (!loved.equals(tkn)) {
          int intValue = SessionStore.get(activity.context).mode;
          if (intValue == 1) {
            String str = activity.getString(R.string.site_domain) + "/usuario/firebase";
            Form.Builder builder = new Form.Builder();
            builder.add("i", activity.userId);
            builder.add("k", activity.userKey);
            builder.add("tkn", tkn);
            builder.add("a", activity.getString(R.string.appType));
            HttpRequest request = f0_2.c(str, "POST", builder.build());
            HttpClient client = activity.httpClient;
            HttpClientHelper.createCall(client, client, request, false).enqueue(new TokenResponseCallback(activity, tkn));
          } else {
            activity.tokenPending = true;
          }
        } else if (tkn.length() == 0) {
          // At most two attempts are made. The loop stops after the first one that attaches
          // listeners, and each failed attempt is reported before retrying.
          for (int index = 0; index < 2; index++) {
            try {
              FirebaseMessaging instance;
              synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(DefaultApp.get());
              }
              TokenProvider cache = instance.b;
              Task task;
              // The provider's task is used when available. Otherwise the token is fetched on the
              // instance's executor and delivered through a completion source.
              if (cache != null) {
                task = cache.getTokenTask();
              } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                com.applovin.exoplayer2.b.i0_2 command = new com.applovin.exoplayer2.b.i0_2(3, instance, source);
                instance.h.execute(command);
                task = source.getTask();
              }
              task.addOnCompleteListener(new com.applovin.exoplayer2.e.b.c_2(activity))
                  .addOnFailureListener(new MainActivityAuthCallback(activity));
              break;
            } catch (Exception error) {
              ErrorReporter.getInstance().report(error);
            }
          }
          return;
        }
        return;
      }
    }
  }

  @Override
  public final void invoke(Object o) {
    // This reads d and e, not c, which holds the onString mode.
    a_2.d0((b_2.a_2) d, (com.applovin.exoplayer2.g.a_2) e, (b_2) o);
  }
}
