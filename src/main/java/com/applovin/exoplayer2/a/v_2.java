package com.applovin.exoplayer2.a;

import android.content.Intent;

import app.callbacks.NotFoundResponseCallback;
import app.callbacks.TimestampComparator;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import app.session.UserDataStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import u5.e_2;

import x5.o_2;

public final class v_2 implements p_2.a_2, d7.a_2.a_3, x5.a_2, io.realm.a0_2.b_2.b_3,
        UserDataStore.StringCallback, io.realm.a0_2.b_2, UserDataStore.LongCallback {

    public final Object c;

    public final Object d;

    public v_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    /**
     * The value is stored before countDown, so a thread returning from await sees it.
     */
    @Override
    public void onLong(long j) {
        ((AtomicReference) this.c).set(Long.valueOf(j));
        ((CountDownLatch) this.d).countDown();
    }

    @Override
    public void b(d7.b_2 b_2Var) {
        d7.a_2.a_3 firstHandler = (d7.a_2.a_3) this.c;
        d7.a_2.a_3 secondHandler = (d7.a_2.a_3) this.d;
        // Both handlers receive the same event, first then second. An exception from the first one
        // keeps the second from running.
        firstHandler.b(b_2Var);
        secondHandler.b(b_2Var);
    }

    @Override
    public void c(x5.s_2 task) {
        MainActivity mainActivity = (MainActivity) this.c;
        e_2 reviewManager = (e_2) this.d;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        // A failed task is ignored and no review flow is shown.
        if (task.c()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.b();
            reviewManager.getClass();
            x5.s_2 flowTask;
            // When d() is true, the flow completes at once with a null result and no UI. Otherwise
            // the wrapper activity is launched, and the task completes through the result
            // receiver.
            if (reviewInfo.d()) {
                flowTask = new x5.s_2();
                synchronized (flowTask.b) {
                    // A task can be completed only once; a second completion throws.
                    if (flowTask.a) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.a = true;
                    flowTask.c = null;
                }
                ((x5.n_2) flowTask.d).b(flowTask);
            } else {
                Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.c());
                intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                o_2 taskSource = new o_2();
                intent.putExtra("result_receiver", new u5.d_2(reviewManager.b, taskSource));
                mainActivity.startActivity(intent);
                flowTask = taskSource.a;
            }
            // Both branches attach the same listener to the resulting task.
            flowTask.a(new com.applovin.exoplayer2.d1_2(4));
        }
    }

    @Override
    public void d(io.realm.a0_2 realm) {
        NotFoundResponseCallback notFoundCallback = (NotFoundResponseCallback) this.c;
        String partnerId = (String) this.d;
        MainActivity mainActivity = notFoundCallback.activity;
        UserDataStore userDataStore = mainActivity.preferences;
        String string = mainActivity.getString(R.string.deletedAccount);
        String string2 = notFoundCallback.activity.getString(R.string.deletedAccount);
        userDataStore.getClass();
        // Same deleted-account update as the chat-user path, except that this field is an empty
        // string.
        UserDataStore.upsertChat(realm, partnerId, string, 60, string2, "N", "", 0L, 0, false, false);
        notFoundCallback.activity.removeConversation(partnerId);
        notFoundCallback.activity.runOnUiThread(new androidx.activity.b_2(notFoundCallback, 6));
        notFoundCallback.activity.refreshChats(realm);
    }

    /**
     * photoUrl is set before countDown so the waiting thread reads the new value.
     */
    @Override
    public void onString(String str) {
        ((SettingsActivity) this.c).photoUrl = str;
        ((CountDownLatch) this.d).countDown();
    }

    @Override
    public void onSuccess() {
        MainActivity mainActivity = (MainActivity) this.c;
        String str = (String) this.d;
        // The background refresh runs only while chat mode is 2 and the open chat is with this
        // partner. A rejected task is dropped.
        if (mainActivity.chatMode == 2 && mainActivity.chatUserId.equals(str)) {
            com.appodeal.ads.utils.v_2 task = new com.appodeal.ads.utils.v_2(mainActivity, 1);
            try {
                mainActivity.backgroundExecutor.execute(task);
            } catch (RejectedExecutionException ignored) {
                // task rejected by the executor; nothing to do
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        a_2.E((b_2.a_2) this.c, (String) this.d, (b_2) obj);
    }
}
