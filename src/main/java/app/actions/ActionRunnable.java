package app.actions;

import com.dranenix.dranenix.R;

import app.callbacks.UploadCallbackAlt;

/**
 * UI step after a reaction was refused because the partner's account is gone (kind 3, the only
 * kind built, from ChatTransactionTask): the user-not-found notice is shown.
 */
public final class ActionRunnable implements Runnable {
    public final UploadCallbackAlt owner;
    public final int kind;

    public ActionRunnable(UploadCallbackAlt owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                owner.activity.showMessage(owner.activity.getString(R.string.userNotFound));
                break;
        }
    }
}
