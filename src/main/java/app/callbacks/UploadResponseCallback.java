/*
 * Handles the reply to an OkHttp upload started from the main screen. Each outcome first clears
 * activity.isBusy and then posts work to the UI thread. A network failure or a body read error
 * posts AudioSendFallbackRunnable with the stored fields, and a 200 reply posts SendAudioTask with
 * the body text as the media URL. Any other code posts AudioSendRunnable together with the
 * response.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class UploadResponseCallback implements okhttp3.Callback {
    public final long duration;
    public final String path;
    public final String mimeType;
    public final String caption;
    public final String thumbUrl;
    public final String title;
    public final String artist;
    public final MainActivity activity;

    public UploadResponseCallback(MainActivity activity, String path, String mimeType, String caption, String thumbUrl, long duration, String title, String artist) {
        this.activity = activity;
        this.path = path;
        this.mimeType = mimeType;
        this.caption = caption;
        this.thumbUrl = thumbUrl;
        this.duration = duration;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        final MainActivity activity = this.activity;
        // isBusy is cleared on the OkHttp callback thread before the fallback is posted.
        activity.isBusy.set(false);
        final String path = this.path;
        final String mimeType = this.mimeType;
        final String desc = this.caption;
        final String imageUrl = this.thumbUrl;
        final long duration = this.duration;
        final String title = this.title;
        activity.runOnUiThread(new AudioSendFallbackRunnable(this, path, mimeType, desc, imageUrl, duration, title));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        final MainActivity activity = this.activity;
        activity.isBusy.set(false);
        // The body is read only when response.code() equals 200; any other value goes to
        // AudioSendRunnable along with the response.
        if (response.code() == 200) {
            if (activity.chatMode == 2) {
                // In chat mode 2 the pending target is opened before the body is read.
                activity.openChat(activity.pendingTarget);
            }
            try {
                okhttp3.ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body, which can be read only once. Double quotes
                    // are then removed, so a body of "\"abc.m4a\"" becomes abc.m4a.
                    final String mediaUrl = body.string().replace("\"", "");
                    // SendAudioTask takes its arguments in a different order from the constructor:
                    // title comes first, and artist is passed only on this path.
                    final String type = this.title;
                    final String fileName = this.path;
                    final String thumb = this.artist;
                    final String desc = this.mimeType;
                    final String genre = this.caption;
                    final String icon = this.thumbUrl;
                    final long duration = this.duration;
                    activity.runOnUiThread(new SendAudioTask(this, type, fileName, mediaUrl, thumb, desc, genre, icon, duration));
                    // If reading the body throws, the fallback is posted and the body is not closed
                    // here. The response is still closed below.
                    body.close();
                }
            } catch (final IOException e) {
                activity.runOnUiThread(new AudioSendFallbackRunnable(this, this.path, this.mimeType, this.caption, this.thumbUrl, this.duration, this.title));
            }
        } else {
            final String fileName = this.path;
            final String message = this.mimeType;
            final String genre = this.caption;
            final String icon = this.thumbUrl;
            final long duration = this.duration;
            final String type = this.title;
            activity.runOnUiThread(new AudioSendRunnable(this, fileName, message, genre, icon, duration, type, response));
        }
        // Reached on every path except when the body is null or reading it throws. Closing again
        // after body.close() has no further effect.
        response.close();
    }
}
