/*
 * Runs after a Realm write succeeds and then posts the sticker message to the server. It builds a
 * form POST from the activity's credentials and this chat's values, marks the activity busy and
 * enqueues the call with a MainRequestCallback that gets the display fields.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

public final class StickerSendSuccessListener implements io.realm.Realm.Transaction.OnSuccess {
    //Final vars
    public final MainActivity activity;
    public final String chatId;
    public final String message;
    public final long timestamp;
    public final String userId;
    public final String nickname;
    public final String imageUrl;
    public final String token;
    public final long count;

    @Override
    public void onSuccess() {
        // The language path segment is fixed to "es", so the URL is the site_domain string
        // followed by /chats/es.
        String language = "es";
        //prepare request
        final String url = activity.getString(R.string.site_domain) + "/chats/" + language;
        // MainRequestCallback gets the stickerNew string as its message text, not the message that
        // was sent.
        final String loadMessage = activity.getString(R.string.stickerNew);
        final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // Form fields: i is the activity's userId, k the auth token, d the chatId, m the message,
        // t the timestamp as decimal text and uid this listener's userId.
        builder.add("i", activity.userId);
        builder.add("k", activity.authToken);
        builder.add("d", chatId);
        builder.add("m", message);
        builder.add("t", String.valueOf(timestamp));
        builder.add("uid", userId);
        final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", builder.build());
        final okhttp3.Request request = requestBuilder.build();

        // isBusy is set before enqueue, so the flag is already raised while the request is in
        // flight.
        activity.isBusy.set(true);
        //Send message
        final okhttp3.OkHttpClient client = activity.httpClient;
        client.newCall(request).enqueue(new MainRequestCallback(
                        timestamp,
                        count,
                        activity,
                        chatId,
                        nickname,
                        loadMessage,
                        imageUrl,
                        token,
                        userId
                ));
    }

    /**
     * Parameter order differs from field order: timestamp and count come first, and userId comes
     * before nickname.
     */
    public StickerSendSuccessListener(
            final long timestamp,
            final long count,
            final MainActivity activity,
            final String chatId,
            final String message,
            final String userId,
            final String nickname,
            final String imageUrl,
            final String token
    ) {
        this.activity = activity;
        this.chatId = chatId;
        this.message = message;
        this.timestamp = timestamp;
        this.userId = userId;
        this.nickname = nickname;
        this.imageUrl = imageUrl;
        this.token = token;
        this.count = count;
    }
}
