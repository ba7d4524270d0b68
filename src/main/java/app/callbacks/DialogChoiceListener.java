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

        final MainActivity myself = this.activity;
        BlockEntry blocked;

        if (which == 0) {
            int i;
            // Looks up this chat's entry by user id; i ends at the list size when there is none.
            for (i = 0; i < myself.blockEntries.size(); i++) {
                blocked = myself.blockEntries.get(i);
                if (blocked.userId.equals(myself.chatUserId)) {
                    break;
                }
            }
            // not found
            if (i >= myself.blockEntries.size()) {
                i = -1;
            }
            // Any existing entry is removed first, so the list holds at most one entry per user.
            if (i > -1) {
                myself.blockEntries.remove(i);
            }
            // A new entry is added and the list saved only when the chat is not starred.
            if (!myself.chatStarred) {
                blocked = new BlockEntry();
                blocked.userId = myself.chatUserId;
                myself.blockEntries.add(blocked);
                // set blocked list
                myself.preferences.setString(UserDataStore.saveChat, myself.jsonMapper.toJson(myself.blockEntries, UserDataStore.photoListType));
            }
        }

        // Option 1 asks for confirmation; ToggleFavoriteListener acts only on yes.
        if (which == 1) {

            final String title = myself.getString(R.string.confirm);
            final AlertDialog.Builder builder = new AlertDialog.Builder(myself);

            builder.setTitle(title);

            builder.setPositiveButton(myself.getString(R.string.yes), new ToggleFavoriteListener(myself));

            builder.setNegativeButton(R.string.no, new EmptyDialogClickListener());

            builder.setCancelable(true);

            // The dialog is shown only while the activity is not finishing.
            if (!myself.isFinishing()) {
                myself.alertDialog = builder.create();
                myself.alertDialog.show();
            }

        }

        // Options 2 to 4 open the same confirm dialog with codes S, P and L; any other value does
        // nothing.
        if (which == 2) {
            myself.showConfirmDialog(myself.chatUserId, myself.chatAlias, "S");
        }

        if (which == 3) {
            myself.showConfirmDialog(myself.chatUserId, myself.chatAlias, "P");
        }

        if (which == 4) {
            myself.showConfirmDialog(myself.chatUserId, myself.chatAlias, "L");
        }

    }

}
