package handlers;

import android.graphics.Color;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.nispok.snackbar.Snackbar;

import app.callbacks.FullProfileCallback;

/**
 * UI step of a full-profile request. Kind 2 (FullProfileCallback, answered 200): the story
 * report was accepted, which the user is told.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            default: {
                FullProfileActivity activity = ((FullProfileCallback) target).activity;
                if (activity.isFinishing()) {
                    return;
                }
                Snackbar.with(activity.context)
                        .text(activity.getString(R.string.reportSent))
                        .textColor(Color.WHITE)
                        .color(Color.parseColor("#1d1d1d"))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(activity);
                return;
            }
        }
    }
}
