package app.callbacks;

import android.content.IntentSender;

import app.crash.ErrorReporter;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * Acts only when the result status is 2 and show is set; the resolver is then started from the
 * activity.
 */
public final class ResolutionSuccessListener implements app.listener.SuccessListener {
    public final MainActivity activity;
    public final boolean show;
    public final app.update.ResolutionHandler resolver;

    @Override
    public final void onSuccess(Object result) {
        MainActivity activity = this.activity;
        boolean show = this.show;
        app.update.ResolutionHandler resolver = this.resolver;
        app.update.ResolutionResult res = (app.update.ResolutionResult) result;
        if (res.status == 2 && show) {
            try {
                // A SendIntentException is reported and swallowed, so no resolution flow starts
                // and the caller is not told.
                resolver.resolve(res, activity);
            } catch (IntentSender.SendIntentException e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    public ResolutionSuccessListener(
            MainActivity activity,
            boolean show,
            app.update.ResolutionHandler resolver) {
        this.activity = activity;
        this.show = show;
        this.resolver = resolver;
    }
}
