/*
 * Waits on a worker thread until the main activity reports its profile as loaded. In chat mode 4
 * it then records who is being chatted with and when. Finally it posts the send action to the UI
 * thread. The constructor arguments pass unchanged to MainActionRunnable, in the same order.
 */
package app.callbacks;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;

public final class ChatSendTask implements Runnable {

    public final MainActivity activity;
    public final String text;
    public final String mediaUrl;
    public final String mediaType;
    public final String thumbUrl;
    public final int duration;

    @Override
    public final void run() {

        final MainActivity host = activity;
        final String sid = text;
        final String mediaLink = mediaUrl;
        final String mediaThumbnail = mediaType;
        final String mediaDuration = thumbUrl;
        final int durationSeconds = duration;

        // wait until the activity has finished loading
        while (!host.hasProfile) {

            // Polls every 4 ms; running this on the UI thread would stall that thread until
            // hasProfile turns true.
            try {
                Thread.sleep(4);
            } catch (InterruptedException ignored) {
                // An interrupt restores the interrupt flag and abandons the send, so nothing is
                // posted.
                Thread.currentThread().interrupt();
                return;
            }

        }

        if (host.chatMode == 4) {
            // The stored time is in milliseconds, unlike the second-based message timestamps that
            // ChatScreenshotTransaction writes.
            host.preferences.setLong(UserDataStore.chattingWithKeep, host.clock.getCurrentTimeMs());
            host.preferences.setString(UserDataStore.chattingWith, sid);
        }

        host.runOnUiThread(new MainActionRunnable(host, sid, mediaLink, mediaThumbnail, mediaDuration, durationSeconds));

    }

    public ChatSendTask(MainActivity mainActivity, String sid, String mediaLink, String mediaThumbnail, String mediaDuration, int durationSeconds) {
        this.activity = mainActivity;
        this.text = sid;
        this.mediaUrl = mediaLink;
        this.mediaType = mediaThumbnail;
        this.thumbUrl = mediaDuration;
        this.duration = durationSeconds;
    }

}
