/*
 * Main-thread task that replaces the recent-users list with a shuffled copy of the given items,
 * swaps in the featured cards if any were supplied, hides the loading views and marks the activity
 * as having settings. The adapter's list is cleared and refilled in place, and removal and
 * insertion of the rows are reported separately.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import app.adapter.RecentUsersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUpdateTask implements Runnable {

	public final MainActivity activity;
	public final List items;
	public final List featured;
	public final boolean reset;

	public ListUpdateTask(MainActivity activity, ArrayList items, ArrayList featured,
						  boolean reset) {
		this.activity = activity;
		this.items = items;
		this.featured = featured;
		this.reset = reset;
	}

	@Override
	public void run() {
		activity.pendingMessages = new ArrayList();
		activity.pendingMessages.addAll(items);
		activity.binding.usersRecycler.stopScroll();
		RecentUsersAdapter chatAdapter = activity.chatAdapter;
		List pendingMessages = activity.pendingMessages;
		// The old size is read before clearing so the removal notice covers exactly the rows that
		// existed, e.g. 8 removed then 5 inserted.
		int size = chatAdapter.items.size();
		// Shuffling the activity's new copy leaves the caller's items list in its original order.
		Collections.shuffle(pendingMessages);
		chatAdapter.items.clear();
		chatAdapter.items.addAll(pendingMessages);
		chatAdapter.notifyItemRangeRemoved(0, size);
		chatAdapter.notifyItemRangeInserted(0, pendingMessages.size());
		activity.binding.recentUsersList.setVisibility(View.VISIBLE);
		activity.binding.recentUsersProgress.setVisibility(View.GONE);
		// An empty featured list leaves the current cards as they are rather than clearing them.
		if (featured.size() > 0) {
			activity.cards.clear();
			activity.cards.addAll(featured);
			activity.cardAdapter.stories = activity.cards;
			activity.cardAdapter.notifyDataSetChanged();
		}
		activity.binding.loadingOverlay.setVisibility(View.GONE);
		// chatMode becomes 2 only when reset is true; otherwise it keeps its previous value.
		if (reset) {
			activity.chatMode = 2;
		}
		activity.hasSettings = true;
	}
}
