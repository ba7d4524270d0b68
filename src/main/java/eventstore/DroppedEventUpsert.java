/*
 * Store transaction step that adds count to the dropped-events tally for one log_source and reason
 * pair. It first checks log_event_dropped for a matching row. If none exists, it inserts a row
 * starting at count; otherwise it increments the stored total in place. It always returns null.
 */
package eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import metrics.LogEventDropped;

public final class DroppedEventUpsert implements SQLiteEventStore.Function {
    public final LogEventDropped.Reason reason;
    public final String logSource;
    public final long count;

    public DroppedEventUpsert(long count, LogEventDropped.Reason reason, String logSource) {
        this.logSource = logSource;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public final Object apply(final Object obj) {
        final String logSource = this.logSource;
        final LogEventDropped.Reason reason = this.reason;
        final long count = this.count;
        final SQLiteDatabase database = (SQLiteDatabase) obj;
        // The probe cursor goes through tryWithCursor, and the boolean it returns picks insert or
        // update. The reason is matched and stored by its numeric code.
        if (!((boolean) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason.code)}), new com.applovin.exoplayer2.e.c.f_2()))) {
            final ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.code);
            values.put("events_dropped_count", (count));
            database.insert("log_event_dropped", (String) null, values);
        } else { database.execSQL(androidx.activity.f_2.c("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", count, " WHERE log_source = ? AND reason = ?"), new String[]{logSource, Integer.toString(reason.code)}); }
        return null;
    }
}
