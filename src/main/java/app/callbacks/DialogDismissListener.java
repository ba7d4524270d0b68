/*
 * Dialog button listener that keeps a listenerId but does nothing in onClick: ids 0 and 1 break
 * and any other id returns, so every click ends with no action taken here.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    //Listener code
    public final int listenerId;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (listenerId) {
            default:
                return;
            case 0:
                break;
            case 1:
                break;
        }
    }

    public DialogDismissListener(final int listenerId) {
        this.listenerId = listenerId;
    }
}
