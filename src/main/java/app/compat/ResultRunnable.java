package app.compat;

import android.view.View;

import com.dranenix.dranenix.R;

import app.callbacks.SettingsRequestCallback3;

/**
 * UI step of the age save (/usuario/ae). Tag 5: the server refused the new age, so the save
 * button comes back and a generic error is shown.
 */
public final class ResultRunnable implements Runnable {
    public final Object c;
    public final int d;

    public ResultRunnable(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 5: {
                SettingsRequestCallback3 callback = (SettingsRequestCallback3) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.binding.update.setVisibility(View.VISIBLE);
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
