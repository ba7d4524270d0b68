/*
 * Shows the chat's video view and loads a downloaded file into it. VideoErrorLogger handles
 * playback errors. VideoPreparedListener, which gets the host, message, media id and progress
 * data, is called once the video is ready.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import db.ProgressData;

import java.io.File;

public final class VideoPreparer implements Runnable {
    public final ChatMessage chatMessage;
    public final MainActivity.MediaRequestCallback host;
    public final String mediaId;
    public final ProgressData progressBar;
    public final File videoFile;

    public VideoPreparer(MainActivity.MediaRequestCallback host, ChatMessage chatMessage, String mediaId, ProgressData progressBar, File videoFile) {
        this.host = host;
        this.chatMessage = chatMessage;
        this.mediaId = mediaId;
        this.progressBar = progressBar;
        this.videoFile = videoFile;
    }

    @Override
    public final void run() {
        host.activity.chatBinding.videoView.setOnErrorListener(new VideoErrorLogger());
        host.activity.chatBinding.videoView.setVisibility(View.VISIBLE);
        host.activity.chatBinding.videoView.setOnPreparedListener(new VideoPreparedListener(host, chatMessage, mediaId, progressBar));
        // Set last, so both listeners are attached before VideoView begins preparing the file.
        host.activity.chatBinding.videoView.setVideoPath(videoFile.getPath());
    }
}
