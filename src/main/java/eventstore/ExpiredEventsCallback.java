package eventstore;

import android.database.Cursor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.a0_2;

import java.util.concurrent.ScheduledFuture;

import app.callbacks.UploadCallbackAlt;
import metrics.LogEventDropped;

public final class ExpiredEventsCallback implements SQLiteEventStore.Function, OnCompleteListener, a0_2.b_2.b_3 {
    public final Object target;

    public ExpiredEventsCallback(Object target) {
        this.target = target;
    }

    /**
     * Each row is read as (count, transport name) and recorded as MESSAGE_TOO_OLD. The cursor is
     * not closed here; the caller owns it.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            Cursor cursor2 = cursor;
            int i = cursor2.getInt(0);
            String string = cursor2.getString(1);
            store.recordDroppedEvents(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
            cursor = cursor2;
        }
        return null;
    }

    /**
     * Passing false lets a run already in progress finish.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

    /**
     * The realm is closed only once the activity is destroyed.
     */
    @Override
    public final void onSuccess() {
        UploadCallbackAlt uploadCallbackAlt = (UploadCallbackAlt) target;
        if (uploadCallbackAlt.activity.isDestroyed()) {
            uploadCallbackAlt.activity.realm.close();
        }
    }
}
