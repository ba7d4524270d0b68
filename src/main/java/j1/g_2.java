package j1;

import android.view.View;

import com.dranenix.dranenix.R;

import app.callbacks.SettingsUploadCallback;

/**
 * UI step of the bio save (/usuario/ab). Tag 5: the server refused it; the save button comes back
 * and a generic error is shown (as UiTaskRunnable does for a failed request).
 */
public final class g_2 implements Runnable {
    public final Object c;
    public final int d;

    public g_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 5: {
                SettingsUploadCallback callback = (SettingsUploadCallback) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.binding.update.setVisibility(View.VISIBLE);
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
