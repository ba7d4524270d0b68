/*
 * Runnable that performs one of two UI updates on the main screen, chosen by kind: kind 0
 * refreshes the adapter row at the current playing position with an audio-stop payload, and any
 * other value makes the root layout block focus for all its descendants.
 */
package app.callbacks;

import android.view.ViewGroup;

import com.dranenix.dranenix.activity.MainActivity;

import app.adapter.ChatFilterView;

public final class AdapterUpdateTask implements Runnable {

	public final int kind;
	public final MainActivity activity;

	public AdapterUpdateTask(MainActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				ChatFilterView myAdapter = activity.messageAdapter;
				myAdapter.notifyItemChanged(
						myAdapter.playingPosition,
						"PAYLOAD_AUDIO_STOP");
				break;
			default:
				activity.binding.rootLayout.setDescendantFocusability(
						ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}
}
