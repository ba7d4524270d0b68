/*
 * Click handler for MainActivity with two modes: mode 0 sends the typed message to the open chat,
 * and any other mode reloads the user list with fetchUsers(false).
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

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
                String text = activity.binding.messageInput.getText().toString();
                // Empty input does nothing. During an upload, multiActionButton is clicked first;
                // then the text is sent with the chat's stored id, alias, color and gender.
                if (text.length() > 0) {
                    if (activity.uploading) {
                        activity.binding.multiActionButton.performClick();
                    }
                    activity.sendText(activity.chatUserId, activity.chatAlias, text, activity.chatColor, activity.chatGender, true);
                    return;
                }
                return;
            default:
                activity.fetchUsers(false);
                return;
        }
    }
}
