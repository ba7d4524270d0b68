package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import db.ProgressData;

import java.io.File;

/**
 * Touches the chat VideoView, so it has to run on the UI thread.
 */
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
        MainActivity.MediaRequestCallback videoHolder = this.host;
        ChatMessage chatMessage = this.chatMessage;
        String mediaId = this.mediaId;
        ProgressData progressData = this.progressBar;
        File file = this.videoFile;
        // Both listeners go on before setVideoPath, since setting the path starts preparation and
        // its events must find them in place.
        videoHolder.activity.chatBinding.videoView.setOnErrorListener(new VideoErrorLogger());
        videoHolder.activity.chatBinding.videoView.setVisibility(View.VISIBLE);
        videoHolder.activity.chatBinding.videoView.setOnPreparedListener(new VideoPreparedListener(videoHolder, chatMessage, mediaId, progressData));
        videoHolder.activity.chatBinding.videoView.setVideoPath(file.getPath());
    }
}
