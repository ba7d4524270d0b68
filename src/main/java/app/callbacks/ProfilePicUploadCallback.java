/*
 * Handles the HTTP result of a profile picture upload for SettingsActivity. Only status 200 counts
 * as success; other 2xx codes take the else branch. On success it posts a UI-thread task with the
 * bitmap, stores the encoded value as the activity's photo and in the session store, and sets
 * result code 600 with the raw bytes as the pic extra. Any other status, and a network failure,
 * posts a different UI-thread task instead.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.graphics.Bitmap;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.session.UserDataStore;

public final class ProfilePicUploadCallback implements Callback {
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
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new androidx.activity.i_2(this, 5));
    }

    @Override
    public final void onResponse(Call call, Response r) {
        if (r.code() == 200) {

            activity.runOnUiThread(new k2.a_2(3, this, bitmap));
            activity.photoUrl = encoded;
            activity.sessionManager.setString(UserDataStore.photo, encoded);
            activity.resultIntent.putExtra("pic", bytes);
            activity.setResult(600, activity.resultIntent);
        } else {
            activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 4));
        }
        // The response is closed on both branches, which releases its connection back to OkHttp.
        r.close();
    }
}
