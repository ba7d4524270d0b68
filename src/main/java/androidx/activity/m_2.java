package androidx.activity;

import android.view.View;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.callbacks.GifSearchCallback2;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 3 (GifSearchCallback2, failure): GIF
 * spinner off, no-connection notice; 4 (SettingsActivity.ResponseCallback, /usuario/bf answered
 * 200): the three photo buttons are enabled.
 */
public final class m_2 implements Runnable {
    public final Object c;
    public final int d;

    public m_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 3: {
                GifSearchCallback2 callback = (GifSearchCallback2) this.c;
                callback.activity.binding.gifProgress.setVisibility(View.GONE);
                callback.activity.showNoConnection();
                return;
            }
            case 4: {
                SettingsActivity activity = ((SettingsActivity.ResponseCallback) this.c).activity;
                activity.binding.newPhoto.setEnabled(true);
                activity.binding.changePhoto.setEnabled(true);
                activity.binding.deletePhoto.setEnabled(true);
                return;
            }
        }
    }
}
