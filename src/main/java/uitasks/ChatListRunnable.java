package uitasks;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * UI step after a chat was added while the conversations page is shown (kind 2, the only kind
 * built, from AdminWelcomeTransaction): the chat list scrolls back to its top, where the new chat
 * sorts.
 */
public final class ChatListRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ChatListRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                activity.binding.chatsRecycler.smoothScrollToPosition(0);
                break;
        }
    }
}
