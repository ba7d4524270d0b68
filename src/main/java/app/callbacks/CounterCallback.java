/*
 * Receives the stored launch count and saves it incremented, then uses the new count to pick
 * follow-up work. The first launch posts a main refresh to the UI thread, later launches ask Play
 * Core for update info, and every launch reads the review flag.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;

public final class CounterCallback implements UserDataStore.IntCallback {

    public final long startTime;
    public final MainActivity activity;

    public CounterCallback(MainActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void onInt(int launchCount) {
        int i = launchCount + 1;
        activity.preferences.setInt(UserDataStore.launches, i);
        if (i == 1) {
            activity.runOnUiThread(new MainRefreshTask(activity, startTime));
        }
        if (i >= 2) {
            // True on every fourth launch, for example 4, 8 and 12, and passed to the update
            // listener.
            boolean firstVisitRated = i % 4 == 0;

            AppUpdateManager handler = AppUpdateManagerFactory.create(activity.context);
            Task<AppUpdateInfo> request = handler.getAppUpdateInfo();
            ResolutionSuccessListener listener = new ResolutionSuccessListener(activity, firstVisitRated, handler);
            request.addOnSuccessListener(listener);
        }

        // Preference callback
        activity.preferences.getBool(UserDataStore.review, new com.applovin.exoplayer2.a.l0_2(activity, i));

        // Only the seventh launch sets hasRated here; later launches leave it unchanged.
        if (i == 7) {
            activity.hasRated = true;
        }
    }
}
