package app.callbacks;

import android.content.DialogInterface;

/**
 * The which index only picks a branch, and every value ends the same way.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final int which;

    public DialogDismissListener2(int which) {
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialogs only need to close, which happens on its own
        switch (this.which) {
            case 0:
                break;
            default:
                break;
        }
    }
}
