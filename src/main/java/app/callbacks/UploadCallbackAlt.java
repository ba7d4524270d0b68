/*
 * Handles the HTTP result of an upload like UploadCallback does, but it carries no city field and
 * posts reaction tasks. isBusy is cleared first. Then a network failure posts
 * ReactionDispatchTask, status 200 posts SendReactionRunnable with the duration, and any other
 * code posts ReactionSendTask with the response.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadCallbackAlt implements Callback {

    public final MainActivity activity;
    public final String token;
    public final String userId;
    public final String email;
    public final String nickname;
    public final long time;
    public final String phone;
    public final long duration;

    public UploadCallbackAlt(MainActivity activity, String token, String userId, String email, String nickname, long time, String phone, long duration) {
        this.activity = activity;
        this.token = token;
        this.userId = userId;
        this.email = email;
        this.nickname = nickname;
        this.time = time;
        this.phone = phone;
        this.duration = duration;
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        activity.isBusy.set(false);
        // A network failure has no response, so this task gets only the stored fields and never
        // the duration.
        activity.runOnUiThread(new ReactionDispatchTask(this, token, userId, email, nickname, time, phone));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        activity.isBusy.set(false);
        // Only status 200 counts as success. Every other code goes to ReactionSendTask with the
        // response.
        if(response.code() == 200) {
            // In chat mode 2, a successful upload also opens the chat for pendingTarget on the
            // OkHttp callback thread, before the UI task is posted.
            if(activity.chatMode == 2) activity.openChat(activity.pendingTarget);
            activity.runOnUiThread(new SendReactionRunnable(this, phone, token, duration, userId, email, nickname, time));
        }
        else activity.runOnUiThread(new ReactionSendTask(this, token, userId, email, nickname, time, phone, response));
        // The response is closed on both branches to release its connection, just after the UI
        // task is posted.
        response.close();
    }

}
