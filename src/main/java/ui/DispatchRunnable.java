package ui;

import android.view.View;

import com.dranenix.dranenix.R;

import app.callbacks.SettingsRequestCallback3;

/**
 * UI step of the age save (/usuario/ae). Tag 5: the request did not reach the server, so the save
 * button comes back and the no-connection message is shown.
 */
public final class DispatchRunnable implements Runnable {
    public final Object c;
    public final int d;

    public DispatchRunnable(Object target, int tag) {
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
                callback.activity.showError(callback.activity.getString(R.string.noInternetConnection));
                return;
            }
        }
    }
}
