/*
 * A two-slot callback whose slots c and d change meaning per method. A long or string result is
 * stored and a latch released for a waiting thread. A review-info task launches the in-app review
 * flow, and a transaction replaces a missing partner's chat with a deleted-account placeholder.
 * Commit success queues background work when the committed user's chat is open.
 */
package com.applovin.exoplayer2.a;

import app.callbacks.NotFoundResponseCallback;
import app.callbacks.TimestampComparator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import app.session.UserDataStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

public final class v_2 implements OnCompleteListener<ReviewInfo>, Realm.Transaction.OnSuccess,
        UserDataStore.StringCallback, Realm.Transaction, UserDataStore.LongCallback {

    public final Object c;

    public final Object d;

    public v_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    /**
     * The value is set before the count-down, so a thread returning from await on the latch reads
     * the stored value.
     */
    @Override
    public void onLong(long j) {
        ((AtomicReference) this.c).set(Long.valueOf(j));
        ((CountDownLatch) this.d).countDown();
    }

    /**
     * Launches the review flow only when the request succeeded; a failed task is dropped without
     * retry.
     */
    @Override
    public void onComplete(Task<ReviewInfo> task) {
        MainActivity mainActivity = (MainActivity) this.c;
        ReviewManager reviewManager = (ReviewManager) this.d;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(mainActivity, reviewInfo);
        }
    }

    /**
     * Inside the transaction, upserts the partner's chat with the deleted-account text in both
     * text arguments and fixed defaults, including an empty string. It then removes the
     * conversation, posts a UI task and refreshes chats from this transaction's realm, so the
     * refresh sees the pending row.
     */
    @Override
    public void execute(Realm realm) {
        NotFoundResponseCallback notFoundCallback = (NotFoundResponseCallback) this.c;
        String partnerId = (String) this.d;
        MainActivity mainActivity = notFoundCallback.activity;
        UserDataStore userDataStore = mainActivity.preferences;
        String string = mainActivity.getString(R.string.deletedAccount);
        String string2 = notFoundCallback.activity.getString(R.string.deletedAccount);
        userDataStore.getClass();
        UserDataStore.upsertChat(realm, partnerId, string, 60, string2, "N", "", 0L, 0, false, false);
        notFoundCallback.activity.removeConversation(partnerId);
        notFoundCallback.activity.runOnUiThread(new androidx.activity.b_2(notFoundCallback, 6));
        notFoundCallback.activity.refreshChats(realm);
    }

    /**
     * photoUrl is written before the latch opens, so a thread that was waiting on it sees the new
     * URL.
     */
    @Override
    public void onString(String str) {
        ((SettingsActivity) this.c).photoUrl = str;
        ((CountDownLatch) this.d).countDown();
    }

    /**
     * Work is queued only when the activity is in chat mode 2 with this user's chat open. A
     * rejected submission is ignored, so nothing runs in that case.
     */
    @Override
    public void onSuccess() {
        MainActivity mainActivity = (MainActivity) this.c;
        String userId = (String) this.d;
        if (mainActivity.chatMode == 2 && mainActivity.chatUserId.equals(userId)) {
            com.appodeal.ads.utils.v_2 task = new com.appodeal.ads.utils.v_2(mainActivity, 1);
            try {
                mainActivity.backgroundExecutor.execute(task);
            } catch (RejectedExecutionException ignored) {
                // task rejected by the executor; nothing to do
            }
        }
    }
}
