/*
 * Runs one follow-up step on the activity held by a callback object, with the step chosen by the
 * integer code given at construction. run casts target to the callback type that the code selects
 * and reads that callback's activity field. It then shows a message, resets controls, or commits a
 * pending gender preference. Both fields are final, so an instance repeats the same branch each
 * time it runs.
 */
package app.dispatch;

import android.view.View;

import app.callbacks.SettingsCallback2;
import app.callbacks.SettingsRequestCallback2;
import app.callbacks.StickerUploadCallback;
import app.callbacks.StoriesRequestCallback;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.session.UserDataStore;

/** Runs one of several deferred tasks; {@code kind} selects which one. */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 2 to 4 pick a branch; any other value takes the default branch. The target must be of
     * the type that branch casts to, or run throws ClassCastException.
     */
    public final int kind;
    /**
     * Callback object whose activity field each branch acts on.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Sticker upload path: shows the user-not-found string as a message on the main
            // activity.
            case 2:
                MainActivity mainActivity = ((StickerUploadCallback) this.target).activity;
                String userNotFound = mainActivity.getString(R.string.userNotFound);
                mainActivity.showMessage(userNotFound);
                break;
            // Settings request failure: shows the generic error, re-enables the action button and
            // hides its progress view, so the control is usable again.
            case 3:
                SettingsRequestCallback2 callback2 = (SettingsRequestCallback2) this.target;
                String settingsError = callback2.activity.getString(R.string.generic_error);
                int requestCode = SettingsActivity.DEFAULT_VALUE;
                callback2.activity.showError(settingsError);
                callback2.activity.binding.actionButton.setEnabled(true);
                callback2.activity.binding.actionProgress.setVisibility(View.GONE);
                break;
            case 4:
                SettingsCallback2 callback = (SettingsCallback2) this.target;
                // The pending choice is copied into the field before it is persisted, so the
                // stored value and the field match.
                callback.activity.genderPreference = callback.activity.pendingGenderPreference;
                callback.activity.sessionManager.setString(
                        UserDataStore.genderPref, callback.activity.genderPreference);
                // Swaps the loading view for the content view, then reports the update through
                // showError.
                callback.activity.binding.genderLoadingView.setVisibility(View.GONE);
                callback.activity.binding.genderContentView.setVisibility(View.VISIBLE);
                callback.activity.showError((callback.activity.getString(R.string.updated)));
                break;
            // Codes other than 2 to 4, for example 0 or 5, land here and need a
            // StoriesRequestCallback target.
            default:
                StoriesManagerActivity activity =
                        ((StoriesRequestCallback) this.target).activity;
                String storiesError = activity.getString(R.string.generic_error);
                activity.showError(storiesError);
                break;
        }
    }
}
