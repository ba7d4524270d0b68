package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Mode 0 sends the typed message. Any other mode refetches users with false.
 */
public final class MainSendClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainSendClickListener(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                String text = mainActivity.binding.messageInput.getText().toString();
                // Empty input sends nothing and leaves any upload running.
                if (text.length() > 0) {
                    // A running upload is cancelled through its button's click handler before the
                    // text is sent.
                    if (mainActivity.uploading) {
                        mainActivity.binding.multiActionButton.performClick();
                    }
                    mainActivity.sendText(mainActivity.chatUserId, mainActivity.chatAlias, text, mainActivity.chatColor, mainActivity.chatGender, true);
                    return;
                }
                return;
            default:
                MainActivity host = this.activity;
                host.fetchUsers(false);
                return;
        }
    }
}
