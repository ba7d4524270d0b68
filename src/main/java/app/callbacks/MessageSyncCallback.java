/*
 * Runs after a Realm write succeeds and updates the main screen's message list. It compares
 * previousMessages, the list before the write, with activity.messages, picks a change type and
 * collects ItemUpdate entries of position and payload. One insert, one removal or in-place changes
 * go to the adapter as targeted notifications. Larger changes, or a reload, replace the adapter's
 * list through setMessages. Finally it scrolls after additions, swaps the loading view for the
 * list, sets the empty view and clears loadingMessages.
 */
package app.callbacks;

import android.view.View;

import app.adapter.ChatFilterView;
import com.dranenix.dranenix.activity.MainActivity;
import db.ChatConversation;
import db.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public final class MessageSyncCallback
        implements io.realm.Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final ChatConversation conversation;
    /**
     * Compared with activity.messages by size, then by content, timeLabel, id, type and reaction,
     * depending on the case.
     */
    public final List previousMessages;
    /**
     * When true, the adapter's list is replaced whatever changeType is. The list then jumps to its
     * last item if it holds more than one message.
     */
    public final boolean reload;

    @Override
    public final void onSuccess() {
        MainActivity activity = this.activity;
        ChatConversation conversation = this.conversation;
        List previousMessages = this.previousMessages;
        boolean reload = this.reload;
        // A changed conversation reloads the peer's profile, except in the admin chat.
        if (conversation.changed && !activity.chatUserId.equals("admin")) {
            activity.loadUserProfile(activity.chatUserId, activity.chatAlias);
        }
        ArrayList messages = activity.messages;
        ArrayList<MainActivity.ItemUpdate> changes = new ArrayList<>();
        // 0: nothing changed, 1: one message added, 2: several added, 3: one removed, 5: items changed in place
        int changeType;
        if (previousMessages.size() < messages.size()) {
            // With exactly one added message, the insert position starts at the end and moves to
            // the first index whose content, or whose time label (when both are non-null),
            // differs. Example: [a,b] to [a,x,b] gives 1, and [a,b] to [a,b,x] gives 2.
            if (previousMessages.size() + 1 == messages.size()) {
                MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                change.position = messages.size() - 1;
                for (int index = 0; index < previousMessages.size(); index++) {
                    if (!((ChatMessage) previousMessages.get(index)).content.equals(((ChatMessage) messages.get(index)).content)
                            || (((ChatMessage) previousMessages.get(index)).timeLabel != null
                                    && ((ChatMessage) messages.get(index)).timeLabel != null
                                    && !((ChatMessage) previousMessages.get(index)).timeLabel.equals(((ChatMessage) messages.get(index)).timeLabel))) {
                        change.position = index;
                        break;
                    }
                }
                changes.add(change);
                changeType = 1;
            } else {
                // Two or more added messages skip diffing and lead to a full setMessages below.
                changeType = 2;
            }
        } else if (previousMessages.size() > messages.size()) {
            // One removed message is reported at the first previous position missing from the
            // current list; several removed ones are not diffed (a full setMessages, as for several added).
            MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
            for (int index = 0; index < previousMessages.size(); index++) {
                ChatMessage previous = (ChatMessage) previousMessages.get(index);
                int found = 0;
                for (int currentIndex = 0; currentIndex < messages.size(); currentIndex++) {
                    if (previous.id.equals(((ChatMessage) messages.get(currentIndex)).id)) {
                        found = 1;
                    }
                }
                if (found == 0) {
                    change.position = index;
                    break;
                }
            }
            changes.add(change);
            changeType = 3;
            // Example: 5 previous and 3 current gives 4 > 3, so type 2; 5 and 4 stays type 3.
            if (previousMessages.size() - 1 > messages.size()) changeType = 2;
        } else if (previousMessages.size() > 0) {
            changeType = 0;
            for (int index = 0; index < previousMessages.size(); index++) {
                ChatMessage previous = (ChatMessage) previousMessages.get(index);
                for (int currentIndex = 0; currentIndex < messages.size(); currentIndex++) {
                    ChatMessage current = (ChatMessage) messages.get(currentIndex);
                    String previousId = previous.id;
                    if (previousId.equals(current.id)) {
                        // With unchanged content, a type change, a time-label change (both
                        // non-null) and a reaction change each queue their own update at that
                        // index.
                        if (previous.content.equals(current.content)) {
                            if (previous.type != current.type) {
                                MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                                change.position = index;
                                change.payload = "PAYLOAD_STATUS";
                                changes.add(change);
                                changeType = 5;
                            }
                            String previousTime = previous.timeLabel;
                            if (previousTime != null) {
                                String currentTime = current.timeLabel;
                                if (currentTime != null && !previousTime.equals(currentTime)) {
                                    MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                                    change.position = index;
                                    change.payload = "PAYLOAD_TIME";
                                    changes.add(change);
                                    changeType = 5;
                                }
                            }
                            if (previous.reaction == current.reaction) {
                                continue;
                            }
                            MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                            change.position = index;
                            change.payload = "PAYLOAD_REACTION";
                            changes.add(change);
                        } else {
                            // With changed content, a status update is queued only for these type
                            // moves: 23 to 19 or 25, 29 to 6, and 54 to 55.
                            if (previous.type == 23) {
                                int currentStatus = current.type;
                                if (currentStatus == 19 || currentStatus == 25) {
                                    MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                                    change.position = index;
                                    change.payload = "PAYLOAD_STATUS";
                                    changes.add(change);
                                    changeType = 5;
                                }
                            }
                            if (previous.type == 29 && current.type == 6) {
                                MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                                change.position = index;
                                change.payload = "PAYLOAD_STATUS";
                                changes.add(change);
                                changeType = 5;
                            }
                            // Any other type move continues past the changeType assignment below,
                            // so a content change alone marks nothing.
                            if (previous.type != 54 || current.type != 55) {
                                continue;
                            }
                            MainActivity.ItemUpdate change = new MainActivity.ItemUpdate();
                            change.position = index;
                            change.payload = "PAYLOAD_STATUS";
                            changes.add(change);
                        }
                        // Reached only after a reaction change or the 54-to-55 move; every other
                        // path either sets 5 itself or continues before this line.
                        changeType = 5;
                    }
                }
            }
        } else {
            // Both lists are empty.
            changeType = 0;
        }
        // Types 0, 1, 3 and 5 are handled here unless reloading. Type 0 matches none of the
        // branches, so the adapter is left untouched.
        if (changeType != 2 && changeType != 4 && !reload) {
            if (changeType == 1) {
                ChatFilterView adapter = activity.messageAdapter;
                ArrayList current = activity.messages;
                int position = changes.get(0).position;
                // The adapter's list and count are swapped before the notification, so its size
                // already matches the insert when the RecyclerView reacts.
                adapter.messages = current;
                adapter.messageCount = current.size();
                adapter.notifyItemInserted(position);
                // After an insert, every row is also partly rebound, the new row included: rows
                // whose type is in statusTypes get PAYLOAD_STATUS, and all others get
                // PAYLOAD_REACTION.
                if (adapter.messageCount > 1) {
                    ArrayList<Integer> reactionPositions = new ArrayList<>();
                    ArrayList<Integer> statusPositions = new ArrayList<>();
                    for (int index = 0; index < adapter.messages.size(); index++) {
                        if (adapter.statusTypes.contains(adapter.messages.get(index).type)) {
                            statusPositions.add(Integer.valueOf(index));
                        } else {
                            reactionPositions.add(Integer.valueOf(index));
                        }
                    }
                    for (Integer itemPosition : reactionPositions) {
                        adapter.notifyItemChanged(itemPosition.intValue(), "PAYLOAD_REACTION");
                    }
                    for (Integer itemPosition : statusPositions) {
                        adapter.notifyItemChanged(itemPosition.intValue(), "PAYLOAD_STATUS");
                    }
                }
            }
            if (changeType == 3) {
                ChatFilterView adapter = activity.messageAdapter;
                ArrayList current = activity.messages;
                int position = changes.get(0).position;
                adapter.messages = current;
                adapter.messageCount = current.size();
                adapter.notifyItemRemoved(position);
            }
            if (changeType == 5) {
                // Each queued update notifies its own row and then rebinds the whole list again.
                // With 2 updates on 10 rows, that is 2 targeted and 20 list-wide notifications.
                for (MainActivity.ItemUpdate change : changes) {
                    ChatFilterView adapter = activity.messageAdapter;
                    ArrayList current = activity.messages;
                    int position = change.position;
                    String payload = change.payload;
                    adapter.messages = current;
                    adapter.messageCount = current.size();
                    adapter.notifyItemChanged(position, payload);
                    if (adapter.messageCount > 1) {
                        ArrayList<Integer> reactionPositions = new ArrayList<>();
                        ArrayList<Integer> statusPositions = new ArrayList<>();
                        for (int index = 0; index < current.size(); index++) {
                            // Here a row gets PAYLOAD_STATUS only if its type is in
                            // sentStatusTypes and it sits above the changed row. The changed row
                            // and all rows below it get PAYLOAD_REACTION.
                            if (adapter.sentStatusTypes.contains(((ChatMessage) current.get(index)).type) && index < position) {
                                statusPositions.add(Integer.valueOf(index));
                            } else {
                                reactionPositions.add(Integer.valueOf(index));
                            }
                        }
                        for (Integer itemPosition : reactionPositions) {
                            adapter.notifyItemChanged(itemPosition.intValue(), "PAYLOAD_REACTION");
                        }
                        for (Integer itemPosition : statusPositions) {
                            adapter.notifyItemChanged(itemPosition.intValue(), "PAYLOAD_STATUS");
                        }
                    }
                }
            }
        } else {
            // Type 2 and every reload replace the whole list instead of diffing it.
            activity.messageAdapter.setMessages(activity.messages);
            if (reload && activity.messages.size() > 1) {
                activity.binding.messageList.scrollToPosition(activity.messageAdapter.messageCount - 1);
            }
        }
        // Scrolling smoothly to the newest message happens only after additions, not after
        // removals or in-place changes.
        if (changeType == 1 || changeType == 2) {
            int itemCount = activity.messageAdapter.messageCount;
            if (itemCount > 0) {
                activity.binding.messageList.smoothScrollToPosition(itemCount - 1);
            }
        }
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.binding.messagesList.setVisibility(View.VISIBLE);
        if (activity.messages.size() > 0) {
            activity.binding.emptyView.setVisibility(View.GONE);
        } else if (!activity.chatUserId.equals("admin")) {
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        // Cleared only after all view updates, so loadingMessages stays true until the list is
        // shown.
        activity.loadingMessages = false;
    }

    public MessageSyncCallback (
            final MainActivity activity,
            final ChatConversation conversation,
            final List previousMessages,
            final boolean reload) {
        super();
        this.activity = activity;
        this.conversation = conversation;
        this.previousMessages = previousMessages;
        this.reload = reload;
    }
}
