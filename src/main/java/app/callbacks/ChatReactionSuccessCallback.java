/*
 * Sends a chat reaction to the server once the local Realm write that recorded it has committed.
 * onSuccess posts the user id, auth token, chat key, timestamp, reaction and target user id as a
 * form to the site's /chats/er endpoint. It then marks the activity busy and hands the reply to
 * UploadCallbackAlt, along with the sender and receiver details that callback needs.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import okhttp3.FormBody;
import okhttp3.Request;
import io.realm.Realm;

public final class ChatReactionSuccessCallback implements Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final String chatKey;
    public final long timestamp;
    public final String reaction;
    public final String userId;
    public final String senderName;
    public final String senderPhoto;
    public final String receiverId;
    public final long createdAt;

    /**
     * The two longs come first and in a different order from the fields; callers must pass
     * timestamp before createdAt.
     */
    public ChatReactionSuccessCallback(long timestamp, long createdAt, MainActivity activity, String chatKey, String reaction, String userId, String senderName, String senderPhoto, String receiverId) {
        this.activity = activity;
        this.chatKey = chatKey;
        this.timestamp = timestamp;
        this.reaction = reaction;
        this.userId = userId;
        this.senderName = senderName;
        this.senderPhoto = senderPhoto;
        this.receiverId = receiverId;
        this.createdAt = createdAt;
    }

    @Override
    public final void onSuccess() {

        final String url = activity.getString(R.string.site_domain) + "/chats/er";
        FormBody.Builder reactBuilder = new FormBody.Builder();
        reactBuilder.add("i", activity.userId);
        reactBuilder.add("k", activity.authToken);
        reactBuilder.add("d", chatKey);
        reactBuilder.add("t", String.valueOf(timestamp));
        reactBuilder.add("r", reaction);
        reactBuilder.add("uid", userId);

        Request.Builder request = new Request.Builder();
        request.url(url);
        request.method("POST", reactBuilder.build());
        Request requestBuilder = request.build();

        // isBusy is set before the call is queued, so it is already true whenever the asynchronous
        // reply arrives.
        activity.isBusy.set(true);
        activity.httpClient.newCall(requestBuilder).enqueue(new UploadCallbackAlt(activity, chatKey, senderName, senderPhoto, receiverId, timestamp, userId, createdAt));
    }
}
