/*
 * Keeps the signed-in user's session as typed key/value preferences in an RxJava DataStore and
 * maintains chat and message records in Realm. Writes pass a writer object per value type to
 * updateDataAsync. Reads take the first snapshot of the store's data stream, map it through a
 * reader and hand the value to a read observer, which calls the caller's callback. createSession
 * writes starting values for 39 keys and waits on a CountDownLatch, while clearSession empties a
 * SharedPreferences file and starts one more store update. The static Realm helpers change, create
 * and delete managed objects, so they need a write transaction on the Realm passed in; upsertChat
 * and expireStaleMessages keep each chat's preview status, text and counters in line with its
 * messages.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder;
import androidx.datastore.rxjava3.RxDataStore;

import com.applovin.exoplayer2.a.x0_2;
import com.dranenix.dranenix.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import db.AudioEntry;
import db.BlockEntry;
import db.BlockedUser;
import db.ChatItem;
import db.ChatConversation;
import db.ContainsEntry;
import db.MessageEntry;
import db.StickerEntry;
import db.UserEntry;
import db.VideoEntry;
import db.WatchEntry;
import eb.ChatRecord;
import model.MessageRecord;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class UserDataStore {

    /**
     * Values are stored under each key's name string, so renaming a key strands what was saved
     * under the old name. The type parameter must match the setter and getter used with the key,
     * since the read observers cast the stored value to that type.
     */
    public static final Preferences.Key<Boolean> userLoggedIn = new Preferences.Key<>("user_login");

    public static final Preferences.Key<Boolean> banned = new Preferences.Key<>("banned");
    public static final Preferences.Key<Long> bannedHard = new Preferences.Key<>("banned_hard");

    public static final Preferences.Key<Integer> age = new Preferences.Key<>("age");
    public static final Preferences.Key<Integer> agePrefMin = new Preferences.Key<>("age_pref_min");
    public static final Preferences.Key<Integer> agePrefMax = new Preferences.Key<>("age_pref_max");

    public static final Preferences.Key<String> photo = new Preferences.Key<>("photo");
    public static final Preferences.Key<String> gender = new Preferences.Key<>("gender");
    public static final Preferences.Key<String> genderPref = new Preferences.Key<>("gender_pref");
    public static final Preferences.Key<String> userId = new Preferences.Key<>("id");
    public static final Preferences.Key<String> password = new Preferences.Key<>("pass");
    public static final Preferences.Key<String> bio = new Preferences.Key<>("bio");
    public static final Preferences.Key<String> fcmToken = new Preferences.Key<>("fcm_token");
    public static final Preferences.Key<String> fcmTokenServer = new Preferences.Key<>("fcm_token_server");
    public static final Preferences.Key<String> email = new Preferences.Key<>("mail");
    public static final Preferences.Key<String> alias = new Preferences.Key<>("alias");
    public static final Preferences.Key<Integer> launches = new Preferences.Key<>("launches");
    public static final Preferences.Key<Boolean> review = new Preferences.Key<>("review");
    public static final Preferences.Key<Boolean> tutorialProfile = new Preferences.Key<>("tutorial_profile");
    public static final Preferences.Key<Boolean> tutorialCamera = new Preferences.Key<>("tutorial_camera");
    public static final Preferences.Key<String> tags = new Preferences.Key<>("tags");
    public static final Preferences.Key<String> myTags = new Preferences.Key<>("my_tags");
    public static final Preferences.Key<Long> chattingWithKeep = new Preferences.Key<>("chatting_with_keep");
    public static final Preferences.Key<String> chattingWith = new Preferences.Key<>("chatting_with");
    /**
     * createSession starts blocked, favorites, saveChat, the four error keys, countDown, tags and
     * story at "[]", but starts myTags, fcmToken, fcmTokenServer and chattingWith at an empty
     * string.
     */
    public static final Preferences.Key<String> blocked = new Preferences.Key<>("blocked");
    public static final Preferences.Key<String> saveChat = new Preferences.Key<>("save_chat");
    public static final Preferences.Key<Long> coolDownNewUser = new Preferences.Key<>("cool_down_new_user");
    public static final Preferences.Key<Boolean> settingSaveChat = new Preferences.Key<>("setting_save_chat");
    public static final Preferences.Key<Boolean> settingMailing = new Preferences.Key<>("setting_mailing");
    public static final Preferences.Key<Boolean> settingNewUser = new Preferences.Key<>("setting_new_user");
    public static final Preferences.Key<String> favorites = new Preferences.Key<>("favorites");
    public static final Preferences.Key<String> countDown = new Preferences.Key<>("count_down");
    public static final Preferences.Key<String> chatSeenError = new Preferences.Key<>("chat_seen_error");
    public static final Preferences.Key<String> audioError = new Preferences.Key<>("audio_error");
    public static final Preferences.Key<String> photoError = new Preferences.Key<>("photo_error");
    public static final Preferences.Key<String> videoError = new Preferences.Key<>("video_error");
    public static final Preferences.Key<String> story = new Preferences.Key<>("story");
    public static final Preferences.Key<Boolean> firstTime = new Preferences.Key<>("first_time");
    public static final Preferences.Key<Boolean> premium = new Preferences.Key<>("premium");
    // Written only (admin warning notice, tokens the server has not confirmed); createSession does
    // not set them, so a read before the first write finds nothing.
    public static final Preferences.Key<String> adminFlag = new Preferences.Key<>("admin_flag");
    public static final Preferences.Key<String> savedListKey = new Preferences.Key<>("saved_list");
    // Second value read with the gender at start (j_2 kind 1 → LatchResultCallback kind 1).
    public static final Preferences.Key<String> secondaryKey = new Preferences.Key<>("secondary_key");

    /**
     * expireStaleMessages checks this list before its switch and only calls contains on it. A last
     * message in one of these statuses gives the chat its own text rather than a label. Order and
     * repeats don't change that test.
     */
    public static final List<Integer> textStatusCodes = Arrays.asList(
            0,
            1,
            14,
            16,
            12,
            13,
            2,
            15,
            9,
            18
    );

    /**
     * Each anonymous TypeToken subclass keeps the full generic list type that erasure would drop,
     * so Gson can turn a JSON array into an ArrayList of that element class instead of untyped
     * maps.
     */
    public static final Type messageListType = new TypeToken<ArrayList<MessageEntry>>() {}.getType();
    public static final Type profileListType = new TypeToken<ArrayList<ContainsEntry>>() {}.getType();
    public static final Type photoListType = new TypeToken<ArrayList<BlockEntry>>() {}.getType();
    public static final Type videoListType = new TypeToken<ArrayList<VideoEntry>>() {}.getType();
    public static final Type stringListType = new TypeToken<ArrayList<String>>() {}.getType();
    public static final Type stickerListType = new TypeToken<ArrayList<StickerEntry>>() {}.getType();
    public static final Type audioListType = new TypeToken<ArrayList<AudioEntry>>() {}.getType();
    public static final Type userListType = new TypeToken<ArrayList<UserEntry>>() {}.getType();
    public static final Type reactionListType = new TypeToken<ArrayList<BlockedUser>>() {}.getType();
    public static final Type tagListType = new TypeToken<ArrayList<WatchEntry>>() {}.getType();
    public static final Type chatListType = new TypeToken<ArrayList<ChatItem>>() {}.getType();

    /**
     * Created on the first getInstance call and returned by every later one; any context passed to
     * later calls is ignored.
     */
    public static UserDataStore instance;
    /**
     * Left null when building fails in the constructor; in that case each setter and getter here
     * throws NullPointerException the first time it uses the store.
     */
    public RxDataStore<Preferences> preferenceStore;
    public final Context context;

    /**
     * Used for boolean reads through BoolReadObserver, and also as the callback given to the
     * writer in every setXWithCallback method, whatever the value type.
     */
    public interface BoolCallback {
        void onBool(boolean bool);
    }

    public interface IntCallback {
        void onInt(int value);
    }

    public interface LongCallback {
        void onLong(long value);
    }

    public interface StringCallback {
        void onString(String value);
    }

    /**
     * Returns the same object on every call after the first, so all callers share one DataStore
     * for the file. The library throws IllegalStateException when a second DataStore is active on
     * the same file.
     */
    public static UserDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataStore(context);
        }
        return instance;
    }

    public UserDataStore(Context context) {
        this.context = context;
        try {
            // The file name comes from the app name string resource, so changing that resource
            // points the store at a different file.
            preferenceStore = new RxPreferenceDataStoreBuilder(this.context, context.getString(R.string.appName)).build();
            // Replaces the process-wide RxJava error handler each time a store is built. That
            // handler receives errors that have no other consumer, including failures of the
            // writes below, which subscribe with no error callback.
            RxJavaPlugins.setErrorHandler(new com.applovin.exoplayer2.b0_2(5));
        } catch (IllegalStateException e) {
            // The failure is only reported, and construction finishes with preferenceStore unset.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void setInt(Preferences.Key<Integer> key, int value) {
        // updateDataAsync applies PrefIntWriter as a transform of the current preferences and
        // returns a Single. The bare subscribe() starts it without waiting, so this method returns
        // before the value is stored.
        preferenceStore
                .updateDataAsync(new PrefIntWriter(key, value))
                .subscribe();
    }

    public final void setIntWithCallback(Preferences.Key<Integer> key, int value, BoolCallback boolCallback) {
        // Works like setInt, except that the key, value and callback all go into the c0_2 writer,
        // so any completion signal comes from that writer and not from subscribe().
        preferenceStore
                .updateDataAsync(new com.applovin.exoplayer2.a.c0_2(key, value, boolCallback))
                .subscribe();
    }

    public final void getInt(Preferences.Key<Integer> key, IntCallback intCallback) {
        // data() emits a snapshot each time the preferences change. firstOrError keeps only the
        // first one, so the read completes instead of following later updates, and an empty stream
        // ends in onError.
        Flowable<Preferences> oldPrefs = preferenceStore.data();
        Single<Preferences> newPrefs = oldPrefs.firstOrError();
        // PrefReader takes 1 here, 0 in getLong and 2 in getString. Whatever it maps out must be
        // an Integer, because IntReadObserver casts it. No scheduler is set, so the callback runs
        // on the thread the store emits on.
        PrefReader intReader = new PrefReader(key, 1);
        newPrefs.map(intReader)
                .subscribe(new IntReadObserver(intCallback, key));
    }

    public final void setBool(Preferences.Key<Boolean> key, boolean value) {
        preferenceStore
                .updateDataAsync(new PrefBoolOnlyWriter(key, value))
                .subscribe();
    }

    public final void setBoolWithCallback(Preferences.Key<Boolean> key, boolean value, BoolCallback boolCallback) {
        preferenceStore
                .updateDataAsync(new PrefBoolWriter(key, value, boolCallback))
                .subscribe();
    }

    public final void getBool(Preferences.Key<Boolean> key, BoolCallback boolCallback) {
        Flowable<Preferences> oldPrefs = preferenceStore.data();
        Single<Preferences> newPrefs = oldPrefs.firstOrError();
        // Booleans use their own reader instead of PrefReader, and BoolReadObserver expects a
        // Boolean from it.
        com.applovin.exoplayer2.a.r0_2 boolReader = new com.applovin.exoplayer2.a.r0_2(key);
        newPrefs.map(boolReader)
                .subscribe(new BoolReadObserver(boolCallback, key));
    }

    public final void setLong(Preferences.Key<Long> key, long value) {
        preferenceStore
                .updateDataAsync(new PrefLongOnlyWriter(key, value))
                .subscribe();
    }

    public final void setLongWithCallback(Preferences.Key<Long> key, long value, BoolCallback boolCallback) {
        preferenceStore
                .updateDataAsync(new PrefLongWriter(key, value, boolCallback))
                .subscribe();
    }

    public final void getLong(Preferences.Key<Long> key, LongCallback longCallback) {
        Flowable<Preferences> oldPrefs = preferenceStore.data();
        Single<Preferences> newPrefs = oldPrefs.firstOrError();
        // Built with 0; the mapped value must be a Long for LongReadObserver's cast.
        PrefReader longReader = new PrefReader(key, 0);
        newPrefs.map(longReader)
                .subscribe(new LongReadObserver(longCallback, key));
    }

    public final void setString(Preferences.Key<String> key, String value) {
        preferenceStore
                .updateDataAsync(new x0_2(key, value))
                .subscribe();
    }

    public final void setStringWithCallback(Preferences.Key<String> key, String value, BoolCallback boolCallback) {
        preferenceStore
                .updateDataAsync(new PrefStringWriter(key, value, boolCallback))
                .subscribe();
    }

    public final void getString(Preferences.Key<String> key, StringCallback stringCallback) {
        Flowable<Preferences> oldPrefs = preferenceStore.data();
        Single<Preferences> newPrefs = oldPrefs.firstOrError();
        // Unlike the other read observers, StringReadObserver logs the error's throwable together
        // with the key name.
        PrefReader stringReader = new PrefReader(key, 2);
        newPrefs.map(stringReader)
                .subscribe(new StringReadObserver(stringCallback, key));
    }

    /**
     * Walks one conversation's messages from newest to oldest. It deletes all but the 32 newest
     * and moves pending statuses older than a minute to their follow-up status. It deletes
     * messages in some statuses once they pass an age limit. Finally it repairs the chat preview
     * if the chat is stuck in a pending status. now is in milliseconds and stored timestamps are
     * in seconds, hence each * 1000L.
     */
    public final void expireStaleMessages(Realm bgRealm, String userId, long now) {
        RealmQuery<MessageRecord> recordQuery = bgRealm.where(MessageRecord.class);
        recordQuery.equalTo("i", userId);
        recordQuery.sort("time", Sort.DESCENDING);
        RealmResults<MessageRecord> records = recordQuery.findAll();
        int idx = 0;
        for (Object entry : records) {
            MessageRecord msg = (MessageRecord) entry;
            // idx counts from 1, so the 33rd newest message and every older one are deleted.
            // continue then skips the status work, which must not touch a deleted object.
            idx++;
            //Only the first 32 messages are kept
            if (idx > 32) {
                msg.deleteFromRealm();
                continue;
            }
            // status is read once, and the checks below use this copy, not the value that
            // setStatus may have just changed.
            int status = msg.getStatus();
            //Pending messages older than a minute move to their follow-up status
            if (status == 12 ||
                    status == 23 ||
                    status == 29 ||
                    status == 39 ||
                    status == 41 ||
                    status == 54) {
                // Example: timestamp 1000 (seconds) and now 1061000 (ms) give 1061000 - 1000000 =
                // 61000 > 60000, so a status 12 message becomes 13. At exactly 60000 ms nothing
                // changes.
                if (now - msg.getTimestamp() * 1000L > 60000L) {
                    if (status == 12) {
                        msg.setStatus(13);
                    }
                    if (status == 23) {
                        msg.setStatus(24);
                    }
                    if (status == 29) {
                        msg.setStatus(30);
                    }
                    if (status == 39) {
                        msg.setStatus(40);
                    }
                    if (status == 41) {
                        msg.setStatus(50);
                    }
                    if (status == 54) {
                        msg.setStatus(59);
                    }
                }
            }
            //Statuses 54 to 59 are removed after one day
            if ((status == 54 ||
                    status == 55 ||
                    status == 56 ||
                    status == 57 ||
                    status == 58 ||
                    status == 59) &&
                    now - msg.getTimestamp() * 1000L > 86400000L) {
                // status still holds the value read before the move, so a message that was 54 and
                // was just set to 59 is still removed once it is more than 86400000 ms (one day)
                // old. The two-day list below contains none of 54 to 59, so a message deleted here
                // is not touched again.
                msg.deleteFromRealm();
            }
            //These statuses are removed after two days
            if ((status == 3 ||
                    status == 6 ||
                    status == 7 ||
                    status == 8 ||
                    status == 19 ||
                    status == 20 ||
                    status == 21 ||
                    status == 22 ||
                    status == 25 ||
                    status == 26 ||
                    status == 27 ||
                    status == 28) &&
                    now - msg.getTimestamp() * 1000L > 172800000L) {
                // 172800000 ms is 48 hours. For example, a status 7 message with timestamp 0 is
                // deleted once now passes 172800000.
                msg.deleteFromRealm();
            }
        }

        //Refresh a chat left in a pending status from its last message
        RealmQuery<ChatRecord> chatQuery = bgRealm.where(ChatRecord.class);
        chatQuery.equalTo("i", userId);
        ChatRecord chat = chatQuery.findFirst();
        if (chat != null) {
            // The chat's own timestamp is also in seconds, and its pending status must be more
            // than 5000 ms old. Example: with a chat timestamp of 100, now 105001 qualifies and
            // now 105000 does not.
            if ((chat.getStatus() == 12 ||
                    chat.getStatus() == 54 ||
                    chat.getStatus() == 41 ||
                    chat.getStatus() == 39 ||
                    chat.getStatus() == 29 ||
                    chat.getStatus() == 23) &&
                    now - chat.getTimestamp() * 1000L > 5000L) {
                RealmQuery<MessageRecord> lastMsgQuery = bgRealm.where(MessageRecord.class);
                lastMsgQuery.equalTo("i", userId);
                lastMsgQuery.sort("time", Sort.DESCENDING);
                // This is the newest message by time. When the conversation has no messages, the
                // chat's status and text stay as they were.
                MessageRecord lastMsg = lastMsgQuery.findFirst();
                if (lastMsg != null) {
                    // For text statuses, both the status and the message's own text are copied
                    // into the chat.
                    if (textStatusCodes.contains(lastMsg.getStatus())) {
                        chat.setStatus(lastMsg.getStatus());
                        chat.setText(lastMsg.getText());
                    } else {
                        // Other statuses show a localized label instead of the text. A status that
                        // matches none of these cases, such as 4, 5, 10, 11, 17 or 51 to 53,
                        // leaves the chat unchanged.
                        switch (lastMsg.getStatus()) {
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                                chat.setStatus(lastMsg.getStatus());
                                chat.setText(context.getString(R.string.audio));
                                break;
                            case 3:
                            case 6:
                            case 7:
                            case 8:
                            case 29:
                            case 30:
                                chat.setStatus(lastMsg.getStatus());
                                chat.setText(context.getString(R.string.photo));
                                break;
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                            case 49:
                            case 50:
                                chat.setStatus(lastMsg.getStatus());
                                chat.setText(context.getString(R.string.stickerNew));
                                break;
                            case 54:
                            case 55:
                            case 56:
                            case 57:
                            case 58:
                            case 59:
                                chat.setStatus(lastMsg.getStatus());
                                chat.setText(context.getString(R.string.video));
                                break;
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                                chat.setStatus(lastMsg.getStatus());
                                chat.setText(context.getString(R.string.reaction));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes every message of the conversation and then its chat record. Like the other static
     * helpers, it needs an open write transaction on bgRealm.
     */
    public static void deleteChat(Realm bgRealm, String userId) {
        RealmQuery<MessageRecord> query = bgRealm.where(MessageRecord.class);
        query.equalTo("i", userId);
        query.findAll().deleteAllFromRealm();
        RealmQuery<ChatRecord> chatQuery = bgRealm.where(ChatRecord.class);
        chatQuery.equalTo("i", userId);
        ChatRecord chat = chatQuery.findFirst();
        if (chat != null) {
            chat.deleteFromRealm();
        }
    }

    public final void clearSession() {
        // commit() writes the cleared SharedPreferences file synchronously before the DataStore
        // update starts; its boolean result is not used.
        context
                .getSharedPreferences("DraneNix0_Q4vG", Context.MODE_PRIVATE)
                .edit().clear().commit();
        // The DataStore change is asynchronous, so this method returns before it is applied.
        preferenceStore
                .updateDataAsync(new com.applovin.exoplayer2.c0_2(9))
                .subscribe();
    }

    /**
     * Writes the new user's profile and starting values for 39 keys, starting each write without
     * waiting for the previous one and giving each a latch-releasing callback. It then blocks the
     * calling thread on the latch.
     */
    public final void createSession(
            final String RandoPass,
            final String RandoId,
            final String Mail,
            final String Alias,
            final int Age,
            final String Gender,
            final String GenderPref,
            final int AgePrefMin,
            final int AgePrefMax,
            final String Bio,
            final String Photo) {
        long time = System.currentTimeMillis();
        //Released once all 39 values below are written
        CountDownLatch latchOrder = new CountDownLatch(39);
        // The first constructor argument is the shared latch. The count above must stay equal to
        // the number of writes started here (39) for the await below to end just when they finish.
        setBoolWithCallback(userLoggedIn, true, new LatchReleaseFourteenth(latchOrder, 0));
        setStringWithCallback(password, RandoPass, new LatchReleaseThird(latchOrder, 0));
        setStringWithCallback(userId, RandoId, new LatchReleaseThirteenth(latchOrder, 0));
        setStringWithCallback(email, Mail, new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(alias, Alias, new LatchReleaseSecond(latchOrder, 1));
        setIntWithCallback(age, Age, new LatchReleaseThird(latchOrder, 1));
        setStringWithCallback(gender, Gender, new LatchReleaseFourth(latchOrder, 1));
        setStringWithCallback(genderPref, GenderPref, new LatchReleaseFifth(latchOrder, 1));
        setIntWithCallback(agePrefMin, AgePrefMin, new LatchReleaseFirst(latchOrder, 2));
        setIntWithCallback(agePrefMax, AgePrefMax, new LatchReleaseSixth(latchOrder, 1));
        setStringWithCallback(bio, Bio, new LatchReleaseFirst(latchOrder, 0));
        setStringWithCallback(photo, Photo, new LatchReleaseFirst(latchOrder, 0));
        setStringWithCallback(myTags, "", new LatchReleaseFirst(latchOrder, 0));
        setBoolWithCallback(premium, false, new LatchReleaseFirst(latchOrder, 0));
        setStringWithCallback(fcmToken, "", new LatchReleaseFirst(latchOrder, 0));
        setStringWithCallback(fcmTokenServer, "", new LatchReleaseFirst(latchOrder, 0));
        setBoolWithCallback(firstTime, true, new LatchReleaseFirst(latchOrder, 0));
        setBoolWithCallback(tutorialProfile, false, new LatchReleaseFirst(latchOrder, 0));
        setBoolWithCallback(banned, false, new LatchReleaseFirst(latchOrder, 0));
        setLongWithCallback(bannedHard, 0L, new LatchReleaseSecond(latchOrder, 0));
        setIntWithCallback(launches, 0, new LatchReleaseFourth(latchOrder, 0));
        setBoolWithCallback(review, false, new LatchReleaseFifth(latchOrder, 0));
        setBoolWithCallback(settingNewUser, true, new LatchReleaseFirst(latchOrder, 1));
        setBoolWithCallback(settingMailing, true, new LatchReleaseSixth(latchOrder, 0));
        setBoolWithCallback(settingSaveChat, false, new LatchReleaseSeventh(latchOrder, 0));
        setBoolWithCallback(tutorialCamera, false, new LatchReleaseEighth(latchOrder, 0));
        setLongWithCallback(coolDownNewUser, 0L, new LatchReleaseNinth(latchOrder, 0));
        setStringWithCallback(favorites, "[]", new LatchReleaseTenth(latchOrder, 0));
        setLongWithCallback(chattingWithKeep, 0L, new LatchReleaseEleventh(latchOrder, 0));
        setStringWithCallback(chattingWith, "", new LatchReleaseTwelfth(latchOrder, 0));
        setStringWithCallback(blocked, "[]", new LatchReleaseFourteenth(latchOrder, 1));
        setStringWithCallback(saveChat, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(audioError, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(chatSeenError, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(photoError, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(videoError, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(countDown, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(tags, "[]", new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(story, "[]", new LatchReleaseFirst(latchOrder, 1));
        try {
            // await blocks until the count reaches zero. An interrupt ends the wait early, and the
            // method still logs and returns normally.
            latchOrder.await();
        } catch (InterruptedException ignored) {}
        Log.d("RandoTimer", "SESSION CREATED IN --> " + (System.currentTimeMillis() - time) + " ms.");
    }

    /**
     * Scans every message stored under chatId, moves some of those whose getUserId equals chatId
     * to their next status, and reports the newest of them. It returns null only when there are no
     * messages at all. If messages exist but none matches the user id, it returns a
     * ChatConversation whose last fields this loop never set.
     */
    public static ChatConversation findLatestMessage(Realm bgRealm, String chatId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.where(MessageRecord.class);
        messageQuery.equalTo("i", chatId);
        RealmResults<MessageRecord> messages = messageQuery.findAll();
        if (messages.size() > 0) {
            ChatConversation msg = new ChatConversation();
            for (Object entry : messages) {
                MessageRecord item = (MessageRecord) entry;
                if (item.getUserId().equals(chatId)) {
                    // Six moves: 0 to 1, 14 to 16, 31 to 33, 32 to 34, 42 to 44 and 43 to 45; any
                    // other status is left alone.
                    switch (item.getStatus()) {
                        case 0:
                            item.setStatus(1);
                            break;
                        case 14:
                            item.setStatus(16);
                            break;
                        case 31:
                            item.setStatus(33);
                            break;
                        case 32:
                            item.setStatus(34);
                            break;
                        case 42:
                            item.setStatus(44);
                            break;
                        case 43:
                            item.setStatus(45);
                            break;
                    }
                    // The test is strictly greater, so of two messages with the same timestamp,
                    // the first in query order wins. lastType takes the status after the move
                    // above, so a newest message at 0 reports 1.
                    if (item.getTimestamp() > msg.lastTime) {
                        msg.lastTime = item.getTimestamp();
                        msg.lastText = item.getText();
                        msg.lastType = item.getStatus();
                        msg.lastTimeOffset = item.getTimeOffset();
                    }
                }
            }
            return msg;
        }
        return null;
    }

    /**
     * Moves the first message of this user and match with type 21 to status 22. If there is none,
     * it moves the first with type 27 to status 28. It reports whether either was found, and at
     * most one record changes per call.
     */
    public static boolean advanceRequestStatus(Realm bgRealm, String userId, String matchId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.where(MessageRecord.class);
        messageQuery.equalTo("i", userId);
        messageQuery.equalTo("m", matchId);
        messageQuery.equalTo("type", 21);
        MessageRecord message = messageQuery.findFirst();
        if (message != null) {
            message.setStatus(22);
            return true;
        } else {
            // The fallback needs a fresh query, because the first one is already narrowed to type
            // 21.
            messageQuery = bgRealm.where(MessageRecord.class);
            messageQuery.equalTo("i", userId);
            messageQuery.equalTo("m", matchId);
            messageQuery.equalTo("type", 27);
            message = messageQuery.findFirst();
            if (message != null) {
                message.setStatus(28);
                return true;
            } else return false;
        }
    }

    /**
     * Follows the same pattern for a single case: the first message of type 57 moves to status 58,
     * and false means no such message exists.
     */
    public static boolean advanceSentStatus(Realm bgRealm, String userId, String matchId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.where(MessageRecord.class);
        messageQuery.equalTo("i", userId);
        messageQuery.equalTo("m", matchId);
        messageQuery.equalTo("type", 57);
        MessageRecord message = messageQuery.findFirst();
        if (message != null) {
            message.setStatus(58);
            return true;
        } else return false;
    }

    /**
     * Creates or updates the chat record for userId from one event. Status 60 freezes a chat: it
     * never creates one, and a chat already at 60 ignores every later call. photo and gender must
     * be non-null, and so must matchId when the chat exists, because equals is called on them.
     */
    public static void upsertChat(final Realm bgRealm, final String userId, String matchId, int status, String messageText, String photo, String gender, long timestamp, int newMessages, boolean received, boolean terminate) {
        // An empty id returns before any query; a null id throws NullPointerException here.
        if (userId.equals("")) {
            return;
        }
        RealmQuery<ChatRecord> chatQuery;
        ChatRecord chat;
        chatQuery = bgRealm.where(ChatRecord.class);
        chatQuery.equalTo("i", userId);
        chat = chatQuery.findFirst();
        if (chat == null) {
            //No new conversation is created for status 60
            if (status == 60) {
                return;
            }
            // On creation every argument is written as given, with no shortcut rules, and matchId
            // may be empty.
            chat = bgRealm.createObject(ChatRecord.class);
            chat.setUserId(userId);
            chat.setMatchId(matchId);
            chat.setStatus(status);
            chat.setText(messageText);
            chat.setPhoto(photo);
            chat.setGender(gender);
            chat.setTimestamp(timestamp);
            chat.setNewMessages(newMessages);
            // A new chat starts with 1 unread when received is true and 0 otherwise; newMessages
            // is stored separately, as passed.
            if (received) {
                chat.setUnreadCount(1);
            } else {
                chat.setUnreadCount(0);
            }
            // The exception is only reported; the chat is still created with the empty photo or
            // gender.
            if (photo.equals("") || gender.equals("")) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Intenta crear un nuevo chat a partir de un mensaje sin foto ni genero definido. Status: " + status + " Pic: " + photo + " Gender: " + gender));
            }
        } else {
            //A conversation in status 60 is not updated
            if (chat.getStatus() == 60) {
                return;
            }
            // Each flag set to true keeps one field (status, text, timestamp or newMessages) at
            // its current value. The rules below only ever set flags, so when several rules match,
            // their effects add up.
            boolean shortcutStatusUpdate = false;
            boolean shortcutMessageUpdate = false;
            boolean shortcutTimestampUpdate = false;
            boolean shortcutMessageCounter = false;
            // An empty string means no change for matchId, photo and gender, so an update can't
            // clear them.
            if (!matchId.equals("")) {
                chat.setMatchId(matchId);
            }
            if (!photo.equals("")) {
                chat.setPhoto(photo);
            }
            if (!gender.equals("")) {
                chat.setGender(gender);
            }
            // The unread count grows by one for each received event, whatever the status, and is
            // never lowered here.
            if (received) {
                chat.setUnreadCount(chat.getUnreadCount() + 1);
            }

            // An update with status 60 still writes status 60 and the text; after that, the check
            // above makes every later call return early.
            if (status == 60) {
                shortcutTimestampUpdate = true;
                shortcutMessageCounter = true;
            }

            if (status == 1 || status == 16) {
                shortcutMessageUpdate = true;
            }

            // -1 changes nothing except matchId, photo, gender and the unread count.
            if (status == -1) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // Example: an 8 arriving while the chat is at 12 sets all four flags and leaves those
            // fields as they were. If the chat is at 3, it moves to 8 with the new text, time and
            // counter.
            if (status == 8 && chat.getStatus() != 3 && chat.getStatus() != 51 && chat.getStatus() != 52 && chat.getStatus() != 53) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // 7 updates the chat only when it is at 6; otherwise all four fields are kept. The
            // same holds for 58 over 57 and 56 over 55 below.
            if (status == 7 && chat.getStatus() != 6) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if (status == 58 && chat.getStatus() != 57) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if (status == 56 && chat.getStatus() != 55) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // 20 and 26 update only a chat at 19 or 25; against any other chat status they are
            // ignored.
            if ((status == 20 || status == 26) && chat.getStatus() != 19 && chat.getStatus() != 25) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if (status == 33 || status == 34) {
                shortcutMessageUpdate = true;
            }

            // terminate turns off this rule and the next two. A timestamp of 0 with terminate
            // false keeps the text, timestamp and counter whatever the status; with terminate
            // true, the 0 is written.
            if ((status == 37 || status == 38 || timestamp == 0) && !terminate) {
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // 9 and 18 still replace the status and text, keeping only the timestamp and counter;
            // 48 and 49 below do the same.
            if ((status == 9 || status == 18 || timestamp == 0) && !terminate) {
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if ((status == 48 || status == 49) && !terminate) {
                shortcutTimestampUpdate = true;
                shortcutMessageCounter = true;
            }

            // The writes happen only after all the rules are checked, so the order of the rules
            // above does not matter.
            if (!shortcutStatusUpdate) {
                chat.setStatus(status);
            }

            if (!shortcutMessageUpdate) {
                chat.setText(messageText);
            }

            if (!shortcutTimestampUpdate) {
                chat.setTimestamp(timestamp);
            }

            if (!shortcutMessageCounter) {
                chat.setNewMessages(newMessages);
            }
        }
    }
}
