/*
 * Applies small UI state changes once asynchronous work ends, with kind choosing the screen. Kind
 * 3 stops the story swipe timer and kind 4 ends the main screen's loading state. Kind 5 and the
 * default show error messages. Kind 6 clears a processing flag, and kind 7 commits newly saved
 * tags. Each branch casts target to the callback or activity its kind expects, so the two
 * constructor arguments have to be chosen together.
 */
package app.tasks;

import android.os.CountDownTimer;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.callbacks.SensorEventDispatcher;
import app.callbacks.SettingsHttpCallback;
import app.callbacks.StoryDateComparator;
import app.callbacks.StoryUploadCallback;
import app.callbacks.TimestampComparator;
import app.callbacks.UploadCallback;
import app.session.UserDataStore;

// Runs one of several small tasks; kind selects which one.
public final class ViewUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * kind picks the case in run(). Any value other than 3 to 7 is handled as a
     * StoryUploadCallback.
     */
    public ViewUpdateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                FullProfileActivity fullProfileActivity = (FullProfileActivity) this.target;
                CountDownTimer countDownTimer = fullProfileActivity.storySwipeTimer;
                // The null check and the clearing below make a repeated run harmless: after the
                // first run the field is null, so a second run does nothing.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    fullProfileActivity.storySwipeTimer = null;
                }
                return;
            }

            case 4: {
                MainActivity mainActivity = ((MainActivity.ResultsCallback) this.target).activity;
                // Every loading indicator is reset here. The overlay is hidden, the refresh button
                // and pull-to-refresh are released, the recycler's layout suppression ends, and
                // both shimmers are stopped before being hidden.
                mainActivity.binding.loadingView.setVisibility(View.GONE);
                mainActivity.binding.refreshButton.setClickable(true);
                mainActivity.binding.swipeRefresh.setRefreshing(false);
                mainActivity.binding.usersRecycler.suppressLayout(false);
                mainActivity.binding.shimmerTop.stopShimmer();
                mainActivity.binding.shimmerBottom.stopShimmer();
                mainActivity.binding.shimmerTop.setVisibility(View.GONE);
                mainActivity.binding.shimmerBottom.setVisibility(View.GONE);
                // onLoadingFinished is called last, after the views are back in their idle state.
                mainActivity.onLoadingFinished();
                return;
            }

            case 5: {
                UploadCallback uploadCallback = (UploadCallback) this.target;
                MainActivity mainActivity2 = uploadCallback.activity;
                String string = mainActivity2.getString(R.string.userNotFound);
                TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
                mainActivity2.showMessage(string);
                return;
            }

            case 6: {
                ((SensorEventDispatcher) this.target).activity.isProcessing = false;
                return;
            }

            case 7: {
                SettingsHttpCallback settingsHttpCallback = (SettingsHttpCallback) this.target;
                // After a successful save, the selected tags become originalTags and are stored
                // under the myTags key, so memory and storage hold the same value.
                settingsHttpCallback.activity.originalTags = settingsHttpCallback.activity.selectedTags;
                UserDataStore userDataStore = settingsHttpCallback.activity.sessionManager;
                userDataStore.setString(UserDataStore.myTags, settingsHttpCallback.activity.originalTags);
                // The tags button is enabled again. showError then shows the "updated" success
                // text, not an error.
                settingsHttpCallback.activity.binding.tagsButton.setEnabled(true);
                SettingsActivity settingsActivity = settingsHttpCallback.activity;
                settingsActivity.showError(settingsActivity.getString(R.string.updated));
                return;
            }

            default: {
                // The default serves a failed story upload and shows the generic error on the
                // stories manager screen.
                StoryUploadCallback storyUploadCallback = (StoryUploadCallback) this.target;
                StoriesManagerActivity storiesManagerActivity = storyUploadCallback.activity;
                String string2 = storiesManagerActivity.getString(R.string.generic_error);
                StoryDateComparator storyDateComparator = StoriesManagerActivity.DEFAULT_ITEM;
                storiesManagerActivity.showError(string2);
                return;
            }
        }
    }
}
