package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * After the Realm transaction succeeds, posts the chat message to the server.
 */
public final class ChatSendCallback implements io.realm.a0_2.b_2.b_3 {
    public final MainActivity activity;
    public final String userId;
    public final String message;
    public final long timestamp;
    public final String uid;
    public final String replyTo;
    public final String appKey;
    public final String accessKey;
    public final String deviceId;
    public final String sessionId;
    public final long chatId;

    /**
     * Holds the values captured at send time, used both for the request and for the response
     * callback.
     */
    public ChatSendCallback(MainActivity activity, String userId, String message, long timestamp,
                            String uid, String replyTo, String appKey, String accessKey,
                            String deviceId, String sessionId, long chatId) {
        this.activity = activity;
        this.userId = userId;
        this.message = message;
        this.timestamp = timestamp;
        this.uid = uid;
        this.replyTo = replyTo;
        this.appKey = appKey;
        this.accessKey = accessKey;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.chatId = chatId;
    }

    @Override
    public final void onSuccess() {
        // The request goes to the site_domain string followed by "/chats/ec".
        String url = activity.getString(R.string.site_domain) + "/chats/ec";
        ei.t.a_2 formBuilder = new ei.t.a_2();
        // Account id and key are read from the activity when the callback fires, not when it is
        // constructed.
        formBuilder.a("i", activity.accountId);
        formBuilder.a("k", activity.accountKey);
        formBuilder.a("d", userId);
        formBuilder.a("m", message);
        // The timestamp is sent as a decimal string and also passed on, together with chatId, to
        // the response callback.
        formBuilder.a("t", String.valueOf(timestamp));
        formBuilder.a("uid", uid);
        formBuilder.a("r", replyTo);
        ei.d0_2.a_2 requestBuilder = new ei.d0_2.a_2();
        requestBuilder.f(url);
        requestBuilder.d("POST", formBuilder.b());
        ei.d0_2 request = requestBuilder.b();
        // The flag is set before the request is queued.
        activity.sendingChat.set(true);
        ei.b0_2 client = activity.httpClient;
        bf.k_2.a(client, client, request, false).s(new ChatSendResponseCallback(timestamp, chatId, activity,
                userId, appKey, accessKey, deviceId, sessionId, uid));
    }
}
