/*
 * Recovers screens after failed requests, with kind choosing the screen. Kind 2 shows a generic
 * error on the settings screen, re-enables the receive-mails switch and hides its loader. Kind 3
 * shows the same error, hides the update spinner and shows the update button again. Kind 4 shows
 * the error on the stories manager screen. Every other kind deletes the picture screen's
 * cacheFile. Each case reaches its activity through the object passed as target, which must match
 * the kind.
 */
package app.tasks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import app.callbacks.SettingsCallback2;
import app.callbacks.SettingsRequestCallback2;
import app.callbacks.StoriesRequestCallback;
import app.callbacks.StoryDateComparator;

// Runs one of several small tasks; kind selects which one.
public final class UiErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiErrorRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                SettingsRequestCallback2 settingsRequestCallback2 = (SettingsRequestCallback2) this.target;
                SettingsActivity settingsActivity = settingsRequestCallback2.activity;
                String generic_error = settingsActivity.getString(R.string.generic_error);
                settingsActivity.showError(generic_error);
                // The switch is enabled again so it can be toggled after the failed request.
                settingsRequestCallback2.activity.binding.receiveMailsSW.setEnabled(true);
                settingsRequestCallback2.activity.binding.receiveMailLoading.setVisibility(View.GONE);
                return;
            }

            case 3: {
                SettingsCallback2 settingsCallback2 = (SettingsCallback2) this.target;
                settingsCallback2.activity.binding.updateSpinner.setVisibility(View.GONE);
                settingsCallback2.activity.binding.update.setVisibility(View.VISIBLE);
                SettingsActivity settingsActivity2 = settingsCallback2.activity;
                settingsActivity2.showError(settingsActivity2.getString(R.string.generic_error));
                return;
            }

            case 4: {
                StoriesManagerActivity storiesManagerActivity = ((StoriesRequestCallback) this.target).activity;
                String generic_error2 = storiesManagerActivity.getString(R.string.generic_error);
                StoryDateComparator storyDateComparator = StoriesManagerActivity.DEFAULT_ITEM;
                storiesManagerActivity.showError(generic_error2);
                return;
            }

            default: {
                ((TakePicActivity2) this.target).cacheFile.delete();
                return;
            }
        }
    }
}
