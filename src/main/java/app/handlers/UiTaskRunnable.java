package app.handlers;

import com.dranenix.dranenix.R;

import app.callbacks.ResponseCallback;

/**
 * UI step of a report reply (kind 4, the only kind built, after a 200): the "report sent" notice
 * is shown.
 */
public final class UiTaskRunnable implements Runnable {
    public final ResponseCallback owner;
    public final int kind;

    public UiTaskRunnable(ResponseCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                owner.activity.showMessage(owner.activity.getString(R.string.reportSent));
                break;
        }
    }
}
