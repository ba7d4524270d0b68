/*
 * OkHttp callback for a message-send request. It clears the activity's busy flag and then hands
 * the outcome to a UI-thread runnable built from the captured message data. A failure goes to
 * StickerSendRunnable, status 200 to StickerSendWhenReadyRunnable, and any other status, for
 * example 404, to StickerRealmRunnable together with the response.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

public final class MainRequestCallback implements Callback {

    public final MainActivity activity;
    public final String query;
    public final String userId;
    public final String senderId;
    public final String receiverId;
    public final String imagePath;
    public final long timestamp;
    public final String caption;
    public final long duration;

    /**
     * The two long values come first in the parameter list, unlike the field order, so callers
     * must not swap timestamp and duration.
     */
    public MainRequestCallback(long timestamp, long duration, MainActivity activity, String query, String userId, String senderId, String receiverId, String imagePath, String caption) {
        this.activity = activity;
        this.query = query;
        this.userId = userId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.imagePath = imagePath;
        this.timestamp = timestamp;
        this.caption = caption;
        this.duration = duration;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.isBusy.set(false);
        activity.runOnUiThread(new StickerSendRunnable(this, query, userId, senderId, receiverId, imagePath, timestamp, caption));
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response httpResponse) {
        this.activity.isBusy.set(false);
        // In chat mode 2 the pending target chat is opened directly on the OkHttp callback thread,
        // before the status code is checked.
        if (this.activity.chatMode == 2) {
            activity.openChat(activity.pendingTarget);
        }
        if (httpResponse.code() == 200) {
            activity.runOnUiThread(new StickerSendWhenReadyRunnable(this, this.caption, this.query, this.duration, this.userId, this.senderId, this.receiverId, this.imagePath, this.timestamp));
        } else {
            activity.runOnUiThread(new StickerRealmRunnable(this, this.query, this.userId, this.senderId, this.receiverId, this.imagePath, this.timestamp, this.caption, httpResponse));
        }
        // The response is closed once the runnable is posted, not after that runnable has run.
        httpResponse.close();
    }
}
