/*
 * Replaces the card at position in the main activity's cards list, points the story adapter at
 * that list and notifies one item change with the "payload_seen" payload, so only that row
 * rebinds. The position must be inside the list or set throws.
 */
package app.callbacks;

import app.adapter.StoryAdapter;

import com.dranenix.dranenix.activity.MainActivity;

public final class UpdateItemRunnable implements Runnable {
	public final MainActivity activity;
	public final int position;
	public final db.ChatRoom item;
	
	public UpdateItemRunnable(MainActivity activity, int position, db.ChatRoom item) {
		this.activity = activity;
		this.position = position;
		this.item = item;
	}

	@Override
	public void run() {
		activity.cards.set(position, item);
		final StoryAdapter adapter = activity.cardAdapter;
		adapter.stories = activity.cards;
		adapter.notifyItemChanged(position, "payload_seen");
	}
}
