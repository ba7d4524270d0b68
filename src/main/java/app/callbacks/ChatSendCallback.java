/*
 * Runs once a local Realm write has finished, and sends the same chat message to the server as a
 * form POST. The fields are captured at construction, so the request uses the values the write
 * used. The activity supplies the signed-in user's id, the token and the HTTP client. The busy
 * flag is set before the call is queued, and the reply goes to ChatSendResponseCallback.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * After the Realm transaction succeeds, posts the chat message to the server.
 */
public final class ChatSendCallback implements Realm.Transaction.OnSuccess {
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
        // The endpoint is the site_domain string resource with the chat path appended, so a domain
        // change needs only the resource.
        String url = activity.getString(R.string.site_domain) + "/chats/ec";
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The sender id and token are read from the activity when the message is sent, while "d"
        // carries the userId this callback captured.
        formBuilder.add("i", activity.userId);
        formBuilder.add("k", activity.authToken);
        formBuilder.add("d", userId);
        formBuilder.add("m", message);
        // The timestamp is sent as its decimal string; the same timestamp, chatId and uid are also
        // passed on to the response callback.
        formBuilder.add("t", String.valueOf(timestamp));
        formBuilder.add("uid", uid);
        formBuilder.add("r", replyTo);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", formBuilder.build());
        Request request = requestBuilder.build();
        // Set before enqueue, so the flag is already true by the time the asynchronous call can
        // begin.
        activity.isBusy.set(true);
        OkHttpClient client = activity.httpClient;
        // enqueue returns at once; OkHttp runs the call on its own thread and invokes
        // ChatSendResponseCallback there, not on the UI thread.
        client.newCall(request).enqueue(new ChatSendResponseCallback(timestamp, chatId, activity,
                userId, appKey, accessKey, deviceId, sessionId, uid));
    }
}
