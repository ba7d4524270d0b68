/*
 * Reads the duration of a chat message's media and posts a MediaSubmitTask with it to the UI
 * thread. If the source cannot be opened, the retriever is released and nothing is posted.
 */
package app.callbacks;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class VideoDurationTask implements Runnable {
	public final MainActivity activity;
	public final db.ChatMessage chatMessage;
	public final String userId;
	public final String messageText;
	
	public VideoDurationTask(MainActivity activity, db.ChatMessage chatMessage, String userId, String messageText) {
		this.activity = activity;
		this.chatMessage = chatMessage;
		this.userId = userId;
		this.messageText = messageText;
	}

	@Override
	public void run() {
		final Uri uri = Uri.parse(chatMessage.mediaUrl);
		final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(activity.context, uri);
		} catch (RuntimeException ignored) {
			try {
				retriever.release();
			} catch (IOException e) { }
			return;
		}
		// The duration stays a string of milliseconds, for example "12345", and a missing value is
		// sent as "0".
		String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		if (duration == null) {
			duration = "0";
		}
		// Release comes before posting, so if release throws IOException the MediaSubmitTask is
		// never posted.
		try {
			retriever.release();
			activity.runOnUiThread(new MediaSubmitTask(activity, chatMessage, uri, duration, userId, messageText));
		} catch (IOException e) { }
	}
}
