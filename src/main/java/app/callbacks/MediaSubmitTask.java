/*
 * Runnable that forwards a media chat message to sendMediaMessage, taking the audience and message
 * id from the message at run time and the URI, title, description and tag captured at
 * construction.
 */
package app.callbacks;

import android.net.Uri;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;

/**
 * Passes a media message on to the activity for sending.
 */
public final class MediaSubmitTask implements Runnable {

	public final MainActivity activity;
	public final ChatMessage media;
	public final Uri uri;
	public final String title;
	public final String description;
	public final String tag;

	public MediaSubmitTask(MainActivity activity, ChatMessage media, Uri uri, String title,
						   String description, String tag) {
		this.activity = activity;
		this.media = media;
		this.uri = uri;
		this.title = title;
		this.description = description;
		this.tag = tag;
	}

	@Override
	public void run() {
		// Reading audience and messageId inside run means any change made to the message between
		// construction and execution is sent.
		String audience = media.audience;
		String messageId = media.messageId;
		activity.sendMediaMessage(audience, messageId, uri, title, description, tag);
	}
}
