package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Kind 0 reads MainActivity's flag and any other kind SettingsActivity's value; neither branch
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
                MainState state = MainActivity.INITIAL_FLAG;
                return;
            default:
                int value = SettingsActivity.DEFAULT_VALUE;
                return;
        }
    }
}
