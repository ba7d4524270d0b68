package callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * UI step after a conversation was deleted and the chat list rebuilt (kind 1, the only kind built,
 * from the delete-chat transaction): the "new chats" indicator is hidden and its animation state
 * reset, since the list only shrank.
 */
public final class MainUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainUpdateRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                activity.binding.newChatsIndicator.setVisibility(View.GONE);
                activity.scrollAnimating = false;
                break;
        }
    }
}
