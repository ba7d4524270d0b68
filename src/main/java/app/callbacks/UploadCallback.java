/*
 * Handles the HTTP result of an upload for MainActivity. Every outcome first clears isBusy, then
 * posts a UI-thread task carrying the token, contact fields and time. A network failure posts
 * SendMessageRunnable2, status 200 posts MessageSender with the duration, and any other code posts
 * SendMessageRunnable together with the response.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadCallback implements Callback {

    public final MainActivity activity;
    public final String token;
    public final String userId;
    public final String email;
    public final String nickname;
    public final String city;
    public final long time;
    public final String phone;
    public final long duration;

    public UploadCallback(long time, long duration, MainActivity activity, String token, String userId, String email, String nickname, String city, String phone) {
        this.activity = activity;
        this.token = token;
        this.userId = userId;
        this.email = email;
        this.nickname = nickname;
        this.city = city;
        this.time = time;
        this.phone = phone;
        this.duration = duration;
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        activity.isBusy.set(false);
        // A network failure has no response, so the failure task gets only the stored fields.
        activity.runOnUiThread(new SendMessageRunnable2(this, token, userId, email, nickname, city, time, phone));
    }

    @Override
    public final void onResponse(Call call, Response req) {
        activity.isBusy.set(false);
        // Only status 200 counts as success. Every other code goes to SendMessageRunnable together
        // with the response.
        if(req.code() == 200) {
            // In chat mode 2, a successful upload also opens the chat for pendingTarget; this runs
            // on the OkHttp callback thread before the UI task is posted.
            if(activity.chatMode == 2) activity.openChat(activity.pendingTarget);
            activity.runOnUiThread(new MessageSender(this, phone, token, duration, userId, email, nickname, city, time));
        }
        else activity.runOnUiThread(new SendMessageRunnable(this, token, userId, email, nickname, city, time, phone, req));
        // The response is closed on both branches to release its connection, just after the UI
        // task is posted.
        req.close();
    }

}
