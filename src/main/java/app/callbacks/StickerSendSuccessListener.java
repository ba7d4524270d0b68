package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

public final class StickerSendSuccessListener implements io.realm.a0_2.b_2.b_3 {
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
        // The language is fixed, so the request always goes to the site domain plus "/chats/es".
        String language = "es";
        //prepare request
        final String url = activity.getString(R.string.site_domain) + "/chats/" + language;
        // Passed to the callback in place of message, which only goes into form field "m".
        final String loadMessage = activity.getString(R.string.stickerNew);
        final ei.t.a_2 builder = new ei.t.a_2();
        builder.a("i", activity.userId);
        builder.a("k", activity.authToken);
        builder.a("d", chatId);
        builder.a("m", message);
        builder.a("t", String.valueOf(timestamp));
        builder.a("uid", userId);
        final ei.d0_2.a_2 requestBuilder = new ei.d0_2.a_2();
        requestBuilder.f(url);
        requestBuilder.d("POST", builder.b());
        final ei.d0_2 request = requestBuilder.b();

        // Set before the request is sent; nothing in this class clears it.
        activity.isBusy.set(true);
        //Send message
        final ei.b0_2 client = activity.httpClient;
        bf.k_2.a(client, client, request, false)
                .s(new MainRequestCallback(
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
     * Parameter order differs from the field order: timestamp and count come first, and message
     * comes before userId.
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
