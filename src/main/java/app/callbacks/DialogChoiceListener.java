/*
 * Acts on a choice from the chat options dialog by its item index. Index 0 updates the saved block
 * list for the open chat. Index 1 asks for confirmation before ToggleFavoriteListener acts.
 * Indices 2 to 4 open the activity's confirm dialog with the codes S, P and L. Any other index
 * does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import db.BlockEntry;

/**
 * Represents a listener for the options dialog
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DialogChoiceListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        BlockEntry blocked;

        if (which == 0) {
            int i;
            // The loop leaves i at the list size when no entry matches the chat user.
            for (i = 0; i < activity.blockEntries.size(); i++) {
                blocked = activity.blockEntries.get(i);
                if (blocked.userId.equals(activity.chatUserId)) {
                    break;
                }
            }
            // not found
            if (i >= activity.blockEntries.size()) {
                i = -1;
            }
            // Only the first match is removed. Example: with [A, B] and chat user B, B is removed;
            // if the chat is not starred it is appended again, giving [A, B]; if it is starred the
            // result is [A].
            if (i > -1) {
                activity.blockEntries.remove(i);
            }
            // A new entry is added only when the chat is not starred; the list is saved either way.
            if (!activity.chatStarred) {
                blocked = new BlockEntry();
                blocked.userId = activity.chatUserId;
                activity.blockEntries.add(blocked);
            }
            // set blocked list
            activity.preferences.setString(UserDataStore.saveChat, activity.jsonMapper.toJson(activity.blockEntries, UserDataStore.photoListType));
        }

        if (which == 1) {

            final String title = activity.getString(R.string.confirm);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(title);

            builder.setPositiveButton(activity.getString(R.string.yes), new ToggleFavoriteListener(activity));

            builder.setNegativeButton(R.string.no, new EmptyDialogClickListener());

            builder.setCancelable(true);

            // The dialog is created, stored on the activity and shown only while the activity is
            // not finishing, because showing a window for a finishing activity can fail.
            if (!activity.isFinishing()) {
                activity.alertDialog = builder.create();
                activity.alertDialog.show();
            }

        }

        if (which == 2) {
            // Indices 2 to 4 share this call and differ only in the code string.
            activity.showConfirmDialog(activity.chatUserId, activity.chatAlias, "S");
        }

        if (which == 3) {
            activity.showConfirmDialog(activity.chatUserId, activity.chatAlias, "P");
        }

        if (which == 4) {
            activity.showConfirmDialog(activity.chatUserId, activity.chatAlias, "L");
        }

    }

}
