package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Kind 0 does nothing and any other kind reads SettingsActivity's value; neither branch
 * changes any state.
 */
public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogDismissListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                return;
            default:
                int value = SettingsActivity.DEFAULT_VALUE;
                return;
        }
    }
}
