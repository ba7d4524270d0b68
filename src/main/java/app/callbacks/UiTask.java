/*
 * The payload's type is fixed by kind: 0 expects a GifSearchCallback2 and swaps the GIF progress
 * for the user list, 1 a MainActivity.UserSearchCallback and shows the user-not-found message, 2 a
 * SettingsActivity.ResponseCallback and shows the settings load error, and 3 a VideoThumbHelper
 * whose thumbnail is saved.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Runs one of several small actions, selected by {@code kind}, on its payload.
 */
public final class UiTask implements Runnable {

    public final int kind;
    public final Object payload;

    public UiTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kinds outside 0 to 3 do nothing, and a payload of the wrong type for its kind throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                GifSearchCallback2 callback = (GifSearchCallback2) payload;
                callback.activity.binding.gifProgress.setVisibility(View.GONE);
                callback.activity.binding.userList.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                MainActivity activity = ((MainActivity.UserSearchCallback) payload).activity;
                activity.showMessage(activity.getString(R.string.userNotFound));
                break;
            }
            case 2: {
                SettingsActivity.showLoadError(
                        ((SettingsActivity.ResponseCallback) payload).activity);
                break;
            }
            case 3: {
                VideoThumbHelper.saveThumbnail((VideoThumbHelper) payload);
                break;
            }
        }
    }
}
