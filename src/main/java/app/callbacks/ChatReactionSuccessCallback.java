package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.net.HttpClientHelper;
import io.realm.Realm;

/**
 * Runs after the local Realm write succeeds and sends the reaction to the server.
 */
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
     * The argument order differs from the fields: the two longs come first, timestamp and then
     * createdAt.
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
        final MainActivity activity = this.activity;
        final String chatKey = this.chatKey;
        final long timestamp = this.timestamp;
        final String reaction = this.reaction;
        final String userId = this.userId;
        final String senderName = this.senderName;
        final String senderPhoto = this.senderPhoto;
        final String receiverId = this.receiverId;
        final long createdAt = this.createdAt;

        final String url = activity.getString(R.string.site_domain) + "/chats/er";
        ei.t.a_2 reactBuilder = new ei.t.a_2();
        reactBuilder.a("i", activity.userId);
        reactBuilder.a("k", activity.authToken);
        reactBuilder.a("d", chatKey);
        reactBuilder.a("t", String.valueOf(timestamp));
        reactBuilder.a("r", reaction);
        reactBuilder.a("uid", userId);

        ei.d0_2.a_2 request = new ei.d0_2.a_2();
        request.f(url);
        request.d("POST", reactBuilder.b());
        ei.d0_2 requestBuilder = request.b();

        // isBusy is set before the call is queued. GroupPresenter receives the reply together with
        // the chat, sender, receiver and both times.
        activity.isBusy.set(true);
        HttpClientHelper.newCall(activity.httpClient, activity.httpClient, requestBuilder, false).s(new GroupPresenter(activity, chatKey, senderName, senderPhoto, receiverId, timestamp, userId, createdAt));
    }
}
