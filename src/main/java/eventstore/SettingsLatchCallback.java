package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import io.realm.a0_2;

import java.util.concurrent.CountDownLatch;

import app.callbacks.TimestampComparator;
import app.session.UserDataStore;
import db.ChatMessage;
import runtime.TransportContext;

/**
 * One class serving three roles; what target and data hold depends on which callback is invoked.
 */
public final class SettingsLatchCallback implements SQLiteEventStore.Function, a0_2.b_2.b_3, UserDataStore.IntCallback {
    public final Object target, data;

    public SettingsLatchCallback(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    /**
     * maxAge is set before countDown, so a thread awaiting the latch sees the new value.
     */
    @Override
    public final void onInt(int i) {
        SettingsActivity settingsActivity = (SettingsActivity) target;
        CountDownLatch latch = (CountDownLatch) data;
        settingsActivity.maxAge = i;
        latch.countDown();
    }

    /**
     * Returns false when the context has no row id, otherwise whether at least one event exists
     * for it. The event query goes through store.getDb(), not the database passed in.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) target;
        TransportContext transportContext = (TransportContext) data;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long l = SQLiteEventStore.getTransportContextId(database, transportContext);
        if (l == null) {
            return Boolean.FALSE;
        }

        String string = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1";
        String obj2 = l.toString();
        Cursor rawQuery = store.getDb().rawQuery(string, new String[] { obj2 });
        try {
            return Boolean.valueOf(rawQuery.moveToNext());
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Here target is a MainActivity and data the ChatMessage to send.
     */
    @Override
    public final void onSuccess() {
        MainActivity mainActivity = (MainActivity) target;
        ChatMessage chatMessage = (ChatMessage) data;
        TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.sendChatMessage(chatMessage.id, chatMessage.content);
    }
}
