package app.callbacks;

import android.graphics.Bitmap;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.session.UserDataStore;

public final class ProfilePicUploadCallback implements ei.g_2 {
    public final byte[] bytes;
    public final String encoded;
    public final Bitmap bitmap;
    public final SettingsActivity activity;

    public ProfilePicUploadCallback(SettingsActivity activity, Bitmap bitmap, String encoded, byte[] bytes) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.encoded = encoded;
        this.bytes = bytes;
    }

    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new androidx.activity.i_2(this, 5));
    }

    @Override
    public final void e(ei.g0_2 r) {
        // Only status 200 updates the stored photo and the activity result; any other status and
        // network failures just run a UI task.
        if (r.f == 200) {

            activity.runOnUiThread(new k2.a_2(3, this, bitmap));
            activity.photoUrl = encoded;
            activity.sessionManager.setString(UserDataStore.photo, encoded);
            activity.resultIntent.putExtra("pic", bytes);
            // Result code 600 carries the new picture bytes back to the caller.
            activity.setResult(600, activity.resultIntent);
        } else {
            activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 4));
        }
        // Closed on both paths.
        r.close();
    }
}
