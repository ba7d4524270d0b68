/*
 * Dual-purpose callback around one untyped target. As a Tasks completion listener, it cancels the
 * ScheduledFuture in target without interrupting it. As a Realm success callback, it treats target
 * as an UploadCallbackAlt and closes that activity's Realm if the activity is already destroyed.
 */
package eventstore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.Realm;

import java.util.concurrent.ScheduledFuture;

import app.callbacks.UploadCallbackAlt;

public final class ExpiredEventsCallback implements OnCompleteListener, Realm.Transaction.OnSuccess {
    public final Object target;

    public ExpiredEventsCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override
    public final void onSuccess() {
        UploadCallbackAlt uploadCallbackAlt = (UploadCallbackAlt) target;
        if (uploadCallbackAlt.activity.isDestroyed()) {
            uploadCallbackAlt.activity.realm.close();
        }
    }
}
