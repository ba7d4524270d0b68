package eventstore;

import android.database.Cursor;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.TimestampComparator;
import app.session.UserDataStore;
import db.ContainsEntry;
import encoding.Encoding;
import reporting.ErrorReporter;
import runtime.AutoEventInternal;
import runtime.EncodedPayload;
import runtime.EventInternal;
import runtime.TransportContext;

public final class LoadEventsCallback implements SQLiteEventStore.Function, UserDataStore.StringCallback {
    public final Object store, context;
    public final Object events;

    public LoadEventsCallback(Object store, Serializable events, Object context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    /**
     * Builds one event per cursor row and appends it to the caller's list. Columns: 0 id, 1
     * transport, 2 event ms, 3 uptime ms, 4 encoding, 5 inline bytes, 6 code, 7 inline flag. The
     * cursor is not closed here.
     */
    @Override
    public final Object apply(final Object obj) {
        final SQLiteEventStore store = (SQLiteEventStore) this.store;
        final List list = (List) this.events;
        final TransportContext context = (TransportContext) this.context;
        final Cursor rawQuery;
        rawQuery = (Cursor) obj;
        while (rawQuery.moveToNext()) {
            Encoding o = null;
            final long long1 = rawQuery.getLong(0);
            // A nonzero column 7 means the payload is stored inline in column 5; otherwise it is
            // kept in chunks in event_payloads.
            final boolean b = rawQuery.getInt(7) != 0;
            final AutoEventInternal.Builder builder = new AutoEventInternal.Builder();
            builder.metadata = new HashMap<>();
            builder.setTransportName(rawQuery.getString(1));
            builder.eventMillis = rawQuery.getLong(2);
            builder.uptimeMillis = rawQuery.getLong(3);
            if (b) {
                final String string = rawQuery.getString(4);
                // A null encoding name falls back to DEFAULT_ENCODING.
                if (string == null) {
                    o = SQLiteEventStore.DEFAULT_ENCODING;
                } else {
                    o = new Encoding(string);
                }
                final byte[] blob = rawQuery.getBlob(5);
                builder.setEncodedPayload(new EncodedPayload(o, blob));
            } else {
                final String string2 = rawQuery.getString(4);
                Encoding h;
                if (string2 == null) {
                    h = SQLiteEventStore.DEFAULT_ENCODING;
                } else {
                    h = new Encoding(string2);
                }
                // The chunks are ordered by sequence_num; any other order would corrupt the joined
                // payload.
                final Cursor query = store.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(long1)}, null, null, "sequence_num");
                try {
                    final Encoding h2 = SQLiteEventStore.DEFAULT_ENCODING;
                    final List<Object> list2 = new ArrayList<Object>();
                    int n = 0;
                    while (query.moveToNext()) {
                        final byte[] blob2 = query.getBlob(0);
                        list2.add(blob2);
                        n += blob2.length;
                    }
                    // The buffer is sized to the sum of all chunks, and each chunk is copied at
                    // the running offset. For chunks of 3 and 5 bytes: 8 bytes total, the second
                    // chunk copied at offset 3.
                    final byte[] array = new byte[n];
                    int n2 = 0;
                    for (int n3 = 0; n3 < list2.size(); ++n3) {
                        final byte[] array2 = (byte[]) list2.get(n3);
                        System.arraycopy(array2, 0, array, n2, array2.length);
                        n2 += array2.length;
                    }
                    builder.setEncodedPayload(new EncodedPayload(h, array));
                }
                finally {
                    query.close();
                }
            }
            // code is set only when the column is not NULL, so it stays unset rather than becoming
            // 0.
            if (!rawQuery.isNull(6)) {
                builder.code = rawQuery.getInt(6);
            }
            final EventInternal b2 = builder.build();
            list.add(new AutoPersistedEvent(long1, context, b2));
        }
        return null;
    }

    /**
     * In this role, events holds the key and context the value.
     */
    @Override
    public final void onString(String s) {

        final MainActivity mainActivity = (MainActivity) this.store;
        final String key = (String) this.events;
        final String value = (String) this.context;
        TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
        try {
            List<ContainsEntry> list = (List<ContainsEntry>) mainActivity.jsonMapper.fromJson(s, UserDataStore.profileListType);
            // A missing stored list starts out empty.
            if (list == null) {
                list = new ArrayList<ContainsEntry>();
            }
            int n = -1;
            // Stops at the first match.
            for (int n2 = 0; n2 < list.size() && n == -1; ++n2) {
                if (list.get(n2).key.equals(key)) {
                    n = n2;
                }
            }
            // Only an absent key is added and saved; an existing key keeps its old value and
            // nothing is written.
            if (n == -1) {
                final ContainsEntry containsEntry = new ContainsEntry();
                containsEntry.key = key;
                containsEntry.value = value;
                list.add(containsEntry);
                mainActivity.preferences.setString(UserDataStore.blocked, mainActivity.jsonMapper.toJson(list, UserDataStore.profileListType));
            }
        } catch (NullPointerException ex) {
            ErrorReporter.getInstance().recordException(ex);
        }
    }
}
