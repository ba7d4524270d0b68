/*
 * Dialog click listener whose onClick ignores the click and the button pressed.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
