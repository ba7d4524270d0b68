/*
 * Applies a prepared chat list to the main screen in one pass on the thread that runs it. It
 * stores a copy of the list as activity.chatIds and writes the all and unread counts into the two
 * tab labels. It then pushes the list into chatAdapter2 in the way update.type selects: types 1, 3
 * and 4 dispatch a DiffUtil diff, 2 rebinds every row, 5 notifies single rows with a payload, and
 * 6 changes no adapter data. Layout suppression on the recycler is lifted for this work and put
 * back by the type branch, and updatingChats is reset to false at the end.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.DiffUtil;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import db.ChatItem;
import app.adapter.ChatAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatListUpdateRunnable implements Runnable {
    public final MainActivity.ChatListUpdate update;
    public final int allCount;
    public final int unreadCount;
    public final List chats;
    public final MainActivity activity;

    public ChatListUpdateRunnable(MainActivity activity, ArrayList chats, int allCount, int unreadCount, MainActivity.ChatListUpdate update) {
        this.activity = activity;
        this.chats = chats;
        this.allCount = allCount;
        this.unreadCount = unreadCount;
        this.update = update;
    }

    @Override
    public void run() {
        // A new list object is assigned instead of clearing the old one, so any holder of the
        // previous chatIds reference keeps its own contents.
        activity.chatIds = new CopyOnWriteArrayList();
        activity.chatIds.addAll(chats);
        if (activity.adShown) {
            activity.adShown = false;
        }
        // MessageFormat formats the count with locale grouping, e.g. a count of 1234 shows as
        // "<label> (1,234)" in an English locale.
        activity.binding.allChatsTab.setText(MessageFormat.format("{0} ({1})", activity.getString(R.string.allChats), allCount));
        activity.binding.unreadChatsTab.setText(MessageFormat.format("{0} ({1})", activity.getString(R.string.unreadChats), unreadCount));
        // The suppression state is read once on entry, and each handled type restores it only if
        // it was set.
        boolean suppressed = activity.binding.chatsRecycler.isLayoutSuppressed();
        if (suppressed) {
            activity.binding.chatsRecycler.suppressLayout(false);
        }
        // Type 1 diffs the list, then either jumps to row 0 or may show the new-chats indicator
        // for the first change.
        if (update.type == 1) {
            updateWithDiff(activity.chatAdapter2, chats);
            // canScrollVertically(-1) is false when the list is already at its top, so the view
            // follows new rows at the top instead of showing the indicator.
            if (!activity.binding.chatsRecycler.canScrollVertically(-1)) {
                activity.binding.chatsRecycler.scrollToPosition(0);
            } else if (update.changes.size() > 0) {
                MainActivity.ChatSelection sel = update.changes.get(0);
                ChatItem chatItem = (ChatItem) chats.get(sel.index);
                // sel.index indexes the new chats list. The fade starts only for an unpinned chat
                // while scrollAnimating is false, and the flag is set first so later updates leave
                // a running fade alone.
                if (!activity.pinnedChatIds.contains(chatItem.userId) && !activity.scrollAnimating) {
                    activity.scrollAnimating = true;
                    activity.binding.newChatsIndicator.setAlpha(0.0F);
                    activity.binding.newChatsIndicator.setVisibility(View.VISIBLE);
                    // Fades alpha from 0 to 1 over 100 ms, starting slowly because of the
                    // accelerating interpolator.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.binding.newChatsIndicator, "alpha", 0.0f, 1.0f);
                    animator.setDuration(100L);
                    animator.setInterpolator(new AccelerateInterpolator());
                    animator.start();
                }
            }
            if (suppressed) {
                activity.binding.chatsRecycler.suppressLayout(true);
            }
        }
        if (update.type == 2) {
            // Type 2 replaces the list and rebinds every row through notifyDataSetChanged, without
            // a diff.
            replaceAndNotifyAll(activity.chatAdapter2, chats);
            if (suppressed) {
                activity.binding.chatsRecycler.suppressLayout(true);
            }
        }
        if (update.type == 5) {
            // Type 5 replaces the whole list once per change and notifies only that row with
            // sel.label as payload. For example, two changes give two replacements and two
            // notifyItemChanged calls.
            for (MainActivity.ChatSelection sel : update.changes) {
                replaceAndNotifyItem(activity.chatAdapter2, sel.index, sel.label, chats);
            }
            if (suppressed) {
                activity.binding.chatsRecycler.suppressLayout(true);
            }
        }
        // Type 3 diffs the list with no scrolling and no indicator.
        if (update.type == 3) {
            updateWithDiff(activity.chatAdapter2, chats);
            if (suppressed) {
                activity.binding.chatsRecycler.suppressLayout(true);
            }
        }
        if (update.type == 4) {
            updateWithDiff(activity.chatAdapter2, chats);
            if (!activity.binding.chatsRecycler.canScrollVertically(-1)) {
                activity.binding.chatsRecycler.scrollToPosition(0);
            } else if (update.changes.size() > 1) {
                MainActivity.ChatSelection sel = update.changes.get(1);
                ChatItem chatItem = (ChatItem) chats.get(sel.index);
                if (!activity.pinnedChatIds.contains(chatItem.userId) && !activity.scrollAnimating && !activity.adLoading) {
                    activity.scrollAnimating = true;
                    activity.binding.newChatsIndicator.setAlpha(0.0F);
                    activity.binding.newChatsIndicator.setVisibility(View.VISIBLE);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.binding.newChatsIndicator, "alpha", 0.0f, 1.0f);
                    animator2.setDuration(100L);
                    animator2.setInterpolator(new AccelerateInterpolator());
                    animator2.start();
                }
            }
            if (suppressed) {
                activity.binding.chatsRecycler.suppressLayout(true);
            }
        }
        // Type 6 touches no adapter data and only puts suppression back.
        if (update.type == 6 && suppressed) {
            activity.binding.chatsRecycler.suppressLayout(true);
        }
        activity.updatingChats = false;
    }

    // Replaces the adapter's items and dispatches the computed diff.
    private static void updateWithDiff(ChatAdapter adapter, List chats) {
        // A null list leaves the adapter unchanged.
        if (chats != null) {
            try {
                // calculateDiff runs synchronously against the adapter's current list before that
                // list is cleared, so the old side of the diff is still intact.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ChatAdapter.ChatDiffCallback(adapter.messages, chats));
                adapter.messages.clear();
                adapter.messages.addAll(chats);
                diff.dispatchUpdatesTo(adapter);
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static void replaceAndNotifyAll(ChatAdapter adapter, List chats) {
        if (chats != null) {
            try {
                adapter.messages.clear();
                adapter.messages.addAll(chats);
                adapter.notifyDataSetChanged();
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private static void replaceAndNotifyItem(ChatAdapter adapter, int position, String payload, List chats) {
        if (chats != null) {
            try {
                adapter.messages.clear();
                adapter.messages.addAll(chats);
                // position must be valid in the new list. The payload reaches the adapter's
                // payload-aware onBindViewHolder.
                adapter.notifyItemChanged(position, payload);
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
