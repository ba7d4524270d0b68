package androidx.activity;

import android.view.View;

import com.dranenix.dranenix.R;

import app.callbacks.ProfilePicUploadCallback;

/**
 * UI step of the profile photo upload (/usuario/af). Tag 5: the upload did not reach the server;
 * the spinner goes and the no-connection message is shown.
 */
public final class i_2 implements Runnable {
    public final Object c;
    public final int d;

    public i_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 5: {
                ProfilePicUploadCallback callback = (ProfilePicUploadCallback) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.showError(callback.activity.getString(R.string.noInternetConnection));
                return;
            }
        }
    }
}
