/*
 * One class serves two callbacks, and the constructor used decides which one can run. Built with
 * Gson, onString parses a stored JSON list of WatchEntry, replaces the entry for key with one
 * holding key and value, and writes the list back under UserDataStore.tags. Built with
 * MainActivity, onSuccess runs after a Realm transaction and passes the URIs and extras taken from
 * the message content to sendMediaWithUris. Calling the callback that does not match the
 * constructor fails with ClassCastException.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.session.UserDataStore;
import db.ChatMessage;
import db.WatchEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class ContextUpdateCallback implements Realm.Transaction.OnSuccess, UserDataStore.StringCallback {

    /**
     * Untyped slots whose runtime types depend on the constructor; each callback casts them back.
     */
    public final Object store, value, extra;
    public final String key;

    public ContextUpdateCallback(Gson store, String key, String value, UserDataStore extra) {
        this.store = store;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public ContextUpdateCallback(MainActivity store, ChatMessage value, String key, String extra) {
        this.store = store;
        this.value = value;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void onString(final String s) {
        final Gson jsonParser = (Gson) store;
        final String tag = key;
        final String imgId = (String) value;
        final UserDataStore instance = (UserDataStore) extra;
        try {
            List<WatchEntry> list = (List<WatchEntry>) jsonParser.fromJson(s, UserDataStore.tagListType);
            if (list == null) list = new ArrayList<>();
            // The loop never breaks, so index ends at the last matching entry and only that one is
            // removed. With two entries sharing a userId, the earlier one stays. The replacement
            // is appended at the end of the list.
            int index = -1;
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).userId.equals(tag)) {
                    index = i;
                }
            }
            if (index > -1) {
                list.remove(index);
            }
            final WatchEntry e = new WatchEntry();
            e.userId = tag;
            e.userName = imgId;
            list.add(e);
            instance.setString(UserDataStore.tags, jsonParser.toJson(list, UserDataStore.tagListType));
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    @Override
    public final void onSuccess() {
        MainActivity mainActivity = (MainActivity) store;
        ChatMessage chatMessage = (ChatMessage) value;
        String str = key;
        String str2 = (String) extra;
        // Nothing is sent while the activity is blocked.
        if (!mainActivity.blocked) {
            // The content is split on spaces: token 0 and token 1 are parsed as URIs. When there
            // are exactly four tokens, the last two are passed on; otherwise "#000000" and "0" are
            // used. Content with fewer than two tokens throws ArrayIndexOutOfBoundsException.
            String[] split = chatMessage.content.split(" ");
            Uri parse = Uri.parse(split[0]);
            Uri parse2 = Uri.parse(split[1]);
            if (split.length == 4) {
                mainActivity.sendMediaWithUris(chatMessage.id, chatMessage.text, str, str2, parse, parse2, split[2], split[3]);
            } else {
                mainActivity.sendMediaWithUris(chatMessage.id, chatMessage.text, str, str2, parse, parse2, "#000000", "0");
            }
        }
    }
}
