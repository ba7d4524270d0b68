/*
 * Handles the result of a Play Core app-update check. When an update is available and show is
 * true, it starts the immediate update flow on MainActivity with request code 1. A
 * SendIntentException from starting the flow is recorded to Crashlytics and not rethrown.
 */
package app.callbacks;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranenix.dranenix.activity.MainActivity;

public final class ResolutionSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final boolean show;
    public final AppUpdateManager resolver;

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        AppUpdateInfo res = result;
        // 2 is UpdateAvailability.UPDATE_AVAILABLE. Any other state, or show false, does nothing.
        if (res.updateAvailability() == 2 && show) {
            try {
                // The activity receives the flow's outcome in onActivityResult with request code
                // 1.
                resolver.startUpdateFlowForResult(res, AppUpdateType.IMMEDIATE, activity, 1);
            } catch (IntentSender.SendIntentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public ResolutionSuccessListener(
            MainActivity activity,
            boolean show,
            AppUpdateManager resolver) {
        this.activity = activity;
        this.show = show;
        this.resolver = resolver;
    }
}
