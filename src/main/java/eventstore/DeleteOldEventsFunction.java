/*
 * Store transaction step that deletes events older than cutoffMs. Before deleting, it counts the
 * affected rows per transport_name and reports each count to the store as dropped with reason
 * MESSAGE_TOO_OLD. It returns the number of rows deleted.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.LogEventDropped;

public final class DeleteOldEventsFunction implements SQLiteEventStore.Function {
    public final SQLiteEventStore store;
    public final long cutoffMs;

    public DeleteOldEventsFunction(SQLiteEventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(final Object obj) {
        final SQLiteEventStore store = this.store;
        final long cutoffMs = this.cutoffMs;
        final SQLiteDatabase db = (SQLiteDatabase) obj;
        int del;
        {
            final String string = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
            final String s = String.valueOf(cutoffMs);
            final String[] array = {s};
            // The cursor is closed in finally, so it is released even if recording a count throws.
            final Cursor rawQuery = db.rawQuery(string, array);
            try {
                while (rawQuery.moveToNext()) {
                    final int int1 = rawQuery.getInt(0);
                    final String string2 = rawQuery.getString(1);
                    store.recordDroppedEvents(int1, LogEventDropped.Reason.MESSAGE_TOO_OLD, string2);
                }
            }
            finally {
                rawQuery.close();
            }
        }
        // The delete runs after the counting, so rows are reported before they disappear. Both
        // statements use the same strict "<" bound, so a row stamped exactly at cutoffMs is
        // neither counted nor deleted.
        del = db.delete("events", "timestamp_ms < ?", new String[] { String.valueOf((long) cutoffMs) });
        return del;
    }
}
