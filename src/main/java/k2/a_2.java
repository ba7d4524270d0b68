package k2;

import android.graphics.Bitmap;
import android.view.View;

import com.dranenix.dranenix.R;

import app.callbacks.ProfilePicUploadCallback;

/**
 * UI step of the profile photo upload (/usuario/af). Tag 3: the server took the photo, so the
 * uploaded picture replaces the avatar and the user is told it was saved.
 */
public final class a_2 implements Runnable {
    public final int tag;
    public final Object owner;
    public final Object value;

    public a_2(int tag, Object owner, Object value) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 3: {
                ProfilePicUploadCallback callback = (ProfilePicUploadCallback) owner;
                callback.activity.binding.profilePic.setImageBitmap((Bitmap) value);
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.showError(callback.activity.getString(R.string.updated));
                return;
            }
        }
    }
}
