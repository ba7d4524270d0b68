package app.session;

import android.content.Context;
import android.util.Log;

import com.applovin.exoplayer2.a.x0_2;
import com.dranenix.dranenix.R;

import db.AudioEntry;
import db.BlockEntry;
import db.BlockedUser;
import db.ChatConversation;
import db.ContainsEntry;
import db.MessageEntry;
import db.StickerEntry;
import db.UserEntry;
import db.VideoEntry;
import db.WatchEntry;
import eb.ChatRecord;
import eb.MessageRecord;
import io.realm.RealmQuery;
import io.realm.r0_2;
import io.realm.w_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the session keys and their default values, and the Realm routines that keep messages and
 * each chat's summary record consistent.
 */
public final class UserDataStore {

    /**
     * Each quoted string is the key the value is stored under. Changing it leaves values saved
     * under the old key unread.
     */
    public static final u0.d_2.a_2<Boolean> userLoggedIn = new u0.d_2.a_2<>("user_login");

    public static final u0.d_2.a_2<Boolean> banned = new u0.d_2.a_2<>("banned");
    public static final u0.d_2.a_2<Long> bannedHard = new u0.d_2.a_2<>("banned_hard");

    public static final u0.d_2.a_2<Integer> age = new u0.d_2.a_2<>("age");
    public static final u0.d_2.a_2<Integer> agePrefMin = new u0.d_2.a_2<>("age_pref_min");
    public static final u0.d_2.a_2<Integer> agePrefMax = new u0.d_2.a_2<>("age_pref_max");

    public static final u0.d_2.a_2<String> photo = new u0.d_2.a_2<>("photo");
    public static final u0.d_2.a_2<String> gender = new u0.d_2.a_2<>("gender");
    public static final u0.d_2.a_2<String> genderPref = new u0.d_2.a_2<>("gender_pref");
    public static final u0.d_2.a_2<String> userId = new u0.d_2.a_2<>("id");
    public static final u0.d_2.a_2<String> password = new u0.d_2.a_2<>("pass");
    public static final u0.d_2.a_2<String> bio = new u0.d_2.a_2<>("bio");
    public static final u0.d_2.a_2<String> fcmToken = new u0.d_2.a_2<>("fcm_token");
    public static final u0.d_2.a_2<String> fcmTokenServer = new u0.d_2.a_2<>("fcm_token_server");
    public static final u0.d_2.a_2<String> email = new u0.d_2.a_2<>("mail");
    public static final u0.d_2.a_2<String> alias = new u0.d_2.a_2<>("alias");
    public static final u0.d_2.a_2<Integer> launches = new u0.d_2.a_2<>("launches");
    public static final u0.d_2.a_2<Boolean> review = new u0.d_2.a_2<>("review");
    public static final u0.d_2.a_2<Boolean> tutorialProfile = new u0.d_2.a_2<>("tutorial_profile");
    public static final u0.d_2.a_2<Boolean> tutorialCamera = new u0.d_2.a_2<>("tutorial_camera");
    public static final u0.d_2.a_2<String> tags = new u0.d_2.a_2<>("tags");
    public static final u0.d_2.a_2<String> myTags = new u0.d_2.a_2<>("my_tags");
    public static final u0.d_2.a_2<Long> chattingWithKeep = new u0.d_2.a_2<>("chatting_with_keep");
    public static final u0.d_2.a_2<String> chattingWith = new u0.d_2.a_2<>("chatting_with");
    public static final u0.d_2.a_2<String> blocked = new u0.d_2.a_2<>("blocked");
    public static final u0.d_2.a_2<String> saveChat = new u0.d_2.a_2<>("save_chat");
    public static final u0.d_2.a_2<Long> coolDownNewUser = new u0.d_2.a_2<>("cool_down_new_user");
    public static final u0.d_2.a_2<Boolean> settingSaveChat = new u0.d_2.a_2<>("setting_save_chat");
    public static final u0.d_2.a_2<Boolean> settingMailing = new u0.d_2.a_2<>("setting_mailing");
    public static final u0.d_2.a_2<Boolean> settingNewUser = new u0.d_2.a_2<>("setting_new_user");
    public static final u0.d_2.a_2<String> favorites = new u0.d_2.a_2<>("favorites");
    public static final u0.d_2.a_2<String> countDown = new u0.d_2.a_2<>("count_down");
    public static final u0.d_2.a_2<String> chatSeenError = new u0.d_2.a_2<>("chat_seen_error");
    public static final u0.d_2.a_2<String> audioError = new u0.d_2.a_2<>("audio_error");
    public static final u0.d_2.a_2<String> photoError = new u0.d_2.a_2<>("photo_error");
    public static final u0.d_2.a_2<String> videoError = new u0.d_2.a_2<>("video_error");
    public static final u0.d_2.a_2<String> story = new u0.d_2.a_2<>("story");
    public static final u0.d_2.a_2<Boolean> firstTime = new u0.d_2.a_2<>("first_time");
    public static final u0.d_2.a_2<Boolean> premium = new u0.d_2.a_2<>("premium");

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
     * The anonymous subclasses keep each list's element type at runtime, which erasure would
     * otherwise drop. Stored lists need this to be rebuilt with the right element class.
     */
    public static final Type messageListType = new u7.a_2<ArrayList<MessageEntry>>() {}.b;
    public static final Type profileListType = new u7.a_2<ArrayList<ContainsEntry>>() {}.b;
    public static final Type photoListType = new u7.a_2<ArrayList<BlockEntry>>() {}.b;
    public static final Type videoListType = new u7.a_2<ArrayList<VideoEntry>>() {}.b;
    public static final Type stringListType = new u7.a_2<ArrayList<String>>() {}.b;
    public static final Type stickerListType = new u7.a_2<ArrayList<StickerEntry>>() {}.b;
    public static final Type audioListType = new u7.a_2<ArrayList<AudioEntry>>() {}.b;
    public static final Type userListType = new u7.a_2<ArrayList<UserEntry>>() {}.b;
    public static final Type reactionListType = new u7.a_2<ArrayList<BlockedUser>>() {}.b;
    public static final Type tagListType = new u7.a_2<ArrayList<WatchEntry>>() {}.b;

    public static UserDataStore instance;
    public x0.b_2<u0.d_2> preferenceStore;
    public final Context context;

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
     * The first caller's context is kept for the life of the process. Contexts passed later are
     * ignored.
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
            // If this throws IllegalStateException, the exception is reported and preferenceStore
            // stays null for every later call on this instance.
            preferenceStore = new w0.a_2(this.context, context.getString(R.string.appName)).a();
            ce.a_2.a = new com.applovin.exoplayer2.b0_2(5);
        } catch (IllegalStateException e) {
            h6.e_2.a().b(e);
        }
    }

    public final void setInt(u0.d_2.a_2<Integer> key, int value) {
        preferenceStore
                .c(new PrefIntWriter(key, value))
                .b();
    }

    public final void setIntWithCallback(u0.d_2.a_2<Integer> key, int value, BoolCallback boolCallback) {
        preferenceStore
                .c(new com.applovin.exoplayer2.a.c0_2(key, value, boolCallback))
                .b();
    }

    /**
     * The result arrives only through the callback. On a read error the callback never runs, so
     * callers must not wait on it.
     */
    public final void getInt(u0.d_2.a_2<Integer> key, IntCallback intCallback) {
        od.a_2<u0.d_2> oldPrefs = preferenceStore.b();
        vd.a_2<u0.d_2> newPrefs = new vd.a_2<>(oldPrefs);
        PrefReader intReader = new PrefReader(key, 1);
        new wd.c_2<>(newPrefs, intReader)
                .a(new IntReadObserver(intCallback, key));
    }

    public final void setBool(u0.d_2.a_2<Boolean> key, boolean value) {
        preferenceStore
                .c(new PrefBoolOnlyWriter(key, value))
                .b();
    }

    public final void setBoolWithCallback(u0.d_2.a_2<Boolean> key, boolean value, BoolCallback boolCallback) {
        preferenceStore
                .c(new PrefBoolWriter(key, value, boolCallback))
                .b();
    }

    public final void getBool(u0.d_2.a_2<Boolean> key, BoolCallback boolCallback) {
        od.a_2<u0.d_2> oldPrefs = preferenceStore.b();
        vd.a_2<u0.d_2> newPrefs = new vd.a_2<>(oldPrefs);
        com.applovin.exoplayer2.a.r0_2 boolReader = new com.applovin.exoplayer2.a.r0_2(key);
        new wd.c_2<>(newPrefs, boolReader)
                .a(new BoolReadObserver(boolCallback, key));
    }

    public final void setLong(u0.d_2.a_2<Long> key, long value) {
        preferenceStore
                .c(new PrefLongOnlyWriter(key, value))
                .b();
    }

    public final void setLongWithCallback(u0.d_2.a_2<Long> key, long value, BoolCallback boolCallback) {
        preferenceStore
                .c(new PrefLongWriter(key, value, boolCallback))
                .b();
    }

    public final void getLong(u0.d_2.a_2<Long> key, LongCallback longCallback) {
        od.a_2<u0.d_2> oldPrefs = preferenceStore.b();
        vd.a_2<u0.d_2> newPrefs = new vd.a_2<>(oldPrefs);
        PrefReader longReader = new PrefReader(key, 0);
        new wd.c_2<>(newPrefs, longReader)
                .a(new LongReadObserver(longCallback, key));
    }

    public final void setString(u0.d_2.a_2<String> key, String value) {
        preferenceStore
                .c(new x0_2(key, value))
                .b();
    }

    public final void setStringWithCallback(u0.d_2.a_2<String> key, String value, BoolCallback boolCallback) {
        preferenceStore
                .c(new PrefStringWriter(key, value, boolCallback))
                .b();
    }

    public final void getString(u0.d_2.a_2<String> key, StringCallback stringCallback) {
        od.a_2<u0.d_2> oldPrefs = preferenceStore.b();
        vd.a_2<u0.d_2> newPrefs = new vd.a_2<>(oldPrefs);
        y.d_2 stringReader = new y.d_2(key, 2);
        new wd.c_2<>(newPrefs, stringReader)
                .a(new StringReadObserver(stringCallback, key));
    }

    /**
     * Prunes one conversation's messages and moves pending statuses on. The message timestamps are
     * in seconds and now is in milliseconds, hence each * 1000L.
     */
    public final void expireStaleMessages(io.realm.a0_2 bgRealm, String userId, long now) {
        RealmQuery<MessageRecord> recordQuery = bgRealm.J(MessageRecord.class);
        recordQuery.e("i", userId);
        recordQuery.h();
        r0_2 records = recordQuery.f();
        int idx = 0;
        for (Object entry : records) {
            MessageRecord msg = (MessageRecord) entry;
            idx++;
            //Only the first 32 messages are kept
            if (idx > 32) {
                msg.c();
                // Skipping the status checks keeps a record that was just removed from being read
                // again.
                continue;
            }
            int status = msg.getStatus();
            //Pending messages older than a minute move to their follow-up status
            if (status == 12 ||
                    status == 23 ||
                    status == 29 ||
                    status == 39 ||
                    status == 41 ||
                    status == 54) {
                // Example: timestamp 1,000 s and now 1,061,000 ms give 61,000 ms, which is past
                // 60,000, so status 12 becomes 13.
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
                msg.c();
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
                msg.c();
            }
        }

        //Refresh a chat left in a pending status from its last message
        RealmQuery<ChatRecord> chatQuery = bgRealm.J(ChatRecord.class);
        chatQuery.e("i", userId);
        ChatRecord chat = chatQuery.g();
        if (chat != null) {
            // Only a chat that has sat in a pending status for more than 5 seconds is refreshed.
            // Example: a 3 s gap leaves it alone.
            if ((chat.getStatus() == 12 ||
                    chat.getStatus() == 54 ||
                    chat.getStatus() == 41 ||
                    chat.getStatus() == 39 ||
                    chat.getStatus() == 29 ||
                    chat.getStatus() == 23) &&
                    now - chat.getTimestamp() * 1000L > 5000L) {
                RealmQuery<MessageRecord> lastMsgQuery = bgRealm.J(MessageRecord.class);
                lastMsgQuery.e("i", userId);
                lastMsgQuery.h();
                MessageRecord lastMsg = lastMsgQuery.g();
                if (lastMsg != null) {
                    // A status that matches no case below leaves the chat's status and text
                    // unchanged.
                    if (textStatusCodes.contains(lastMsg.getStatus())) {
                        chat.setStatus(lastMsg.getStatus());
                        chat.setText(lastMsg.getText());
                    } else {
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
     * Removes every message of the conversation and then its chat record. A missing chat record is
     * skipped.
     */
    public static void deleteChat(io.realm.a0_2 bgRealm, String userId) {
        RealmQuery<MessageRecord> query = bgRealm.J(MessageRecord.class);
        query.e("i", userId);
        query.f().d();
        RealmQuery<ChatRecord> chatQuery = bgRealm.J(ChatRecord.class);
        chatQuery.e("i", userId);
        ChatRecord chat = chatQuery.g();
        if (chat != null) {
            chat.c();
        }
    }

    /**
     * commit() writes this preferences file synchronously before the preference store is cleared.
     */
    public final void clearSession() {
        context
                .getSharedPreferences("DraneNix0_Q4vG", Context.MODE_PRIVATE)
                .edit().clear().commit();
        preferenceStore
                .c(new com.applovin.exoplayer2.c0_2(9))
                .b();
    }

    /**
     * Blocks the calling thread until all 39 writes below report back through their callbacks.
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
        setBoolWithCallback(userLoggedIn, true, new LatchReleaseFourteenth(latchOrder, 0));
        setStringWithCallback(password, RandoPass, new LatchReleaseThird(latchOrder, 0));
        setStringWithCallback(userId, RandoId, new LatchReleaseThirteenth(latchOrder, 0));
        setStringWithCallback(email, Mail, new LatchReleaseFirst(latchOrder, 1));
        setStringWithCallback(alias, Alias, new LatchReleaseSecond(latchOrder, 1));
        setIntWithCallback(age, Age, new LatchReleaseThird(latchOrder, 1));
        setStringWithCallback(gender, Gender, new LatchReleaseFourth(latchOrder, 1));
        setStringWithCallback(genderPref, GenderPref, new LatchReleaseFifth(latchOrder, 1));
        setIntWithCallback(agePrefMin, AgePrefMin, new l6.LatchCallback(latchOrder, 2));
        setIntWithCallback(agePrefMax, AgePrefMax, new LatchReleaseSixth(latchOrder, 1));
        setStringWithCallback(bio, Bio, new LatchReleaseFifteenth(latchOrder, 0));
        setStringWithCallback(photo, Photo, new LatchReleaseSixteenth(latchOrder, 0));
        // Text keys start as an empty string and list keys as "[]".
        setStringWithCallback(myTags, "", new LatchReleaseSeventeenth(latchOrder, 0));
        setBoolWithCallback(premium, false, new LatchReleaseEighteenth(latchOrder, 0));
        setStringWithCallback(fcmToken, "", new LatchReleaseNineteenth(latchOrder, 0));
        setStringWithCallback(fcmTokenServer, "", new LatchReleaseTwentieth(latchOrder, 0));
        setBoolWithCallback(firstTime, true, new LatchReleaseTwentyFirst(latchOrder, 0));
        setBoolWithCallback(tutorialProfile, false, new LatchReleaseTwentySecond(latchOrder, 0));
        setBoolWithCallback(banned, false, new LatchReleaseFirst(latchOrder, 0));
        setLongWithCallback(bannedHard, 0L, new LatchReleaseSecond(latchOrder, 0));
        setIntWithCallback(launches, 0, new LatchReleaseFourth(latchOrder, 0));
        setBoolWithCallback(review, false, new LatchReleaseFifth(latchOrder, 0));
        setBoolWithCallback(settingNewUser, true, new l6.LatchCallback(latchOrder, 1));
        setBoolWithCallback(settingMailing, true, new LatchReleaseSixth(latchOrder, 0));
        setBoolWithCallback(settingSaveChat, false, new LatchReleaseSeventh(latchOrder, 0));
        setBoolWithCallback(tutorialCamera, false, new LatchReleaseEighth(latchOrder, 0));
        setLongWithCallback(coolDownNewUser, 0L, new LatchReleaseNinth(latchOrder, 0));
        setStringWithCallback(favorites, "[]", new LatchReleaseTenth(latchOrder, 0));
        setLongWithCallback(chattingWithKeep, 0L, new LatchReleaseEleventh(latchOrder, 0));
        setStringWithCallback(chattingWith, "", new LatchReleaseTwelfth(latchOrder, 0));
        setStringWithCallback(blocked, "[]", new LatchReleaseFourteenth(latchOrder, 1));
        setStringWithCallback(saveChat, "[]", new LatchReleaseFifteenth(latchOrder, 1));
        setStringWithCallback(audioError, "[]", new LatchReleaseSixteenth(latchOrder, 1));
        setStringWithCallback(chatSeenError, "[]", new LatchReleaseSeventeenth(latchOrder, 1));
        setStringWithCallback(photoError, "[]", new LatchReleaseEighteenth(latchOrder, 1));
        setStringWithCallback(videoError, "[]", new LatchReleaseNineteenth(latchOrder, 1));
        setStringWithCallback(countDown, "[]", new LatchReleaseTwentieth(latchOrder, 1));
        setStringWithCallback(tags, "[]", new LatchReleaseTwentyFirst(latchOrder, 1));
        setStringWithCallback(story, "[]", new LatchReleaseTwentySecond(latchOrder, 1));
        // An interrupt ends the wait early and is swallowed, so the session may be only partly
        // written.
        try {
            latchOrder.await();
        } catch (InterruptedException ignored) {}
        Log.d("RandoTimer", "SESSION CREATED IN --> " + (System.currentTimeMillis() - time) + " ms.");
    }

    /**
     * Marks the other side's messages with their follow-up status and returns the newest of them.
     * Returns null only when the conversation has no messages at all.
     */
    public static ChatConversation findLatestMessage(io.realm.a0_2 bgRealm, String chatId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.J(MessageRecord.class);
        messageQuery.e("i", chatId);
        w_2 messages = messageQuery.f();
        if (messages.size() > 0) {
            ChatConversation msg = new ChatConversation();
            for (Object entry : messages) {
                MessageRecord item = (MessageRecord) entry;
                // Only records whose user id equals chatId are changed or considered for the
                // result.
                if (item.getUserId().equals(chatId)) {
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
                    // The status is compared after the remapping above, so the result carries the
                    // updated status. On equal timestamps the first record seen is kept.
                    if (item.getTimestamp() > msg.timestamp) {
                        msg.timestamp = item.getTimestamp();
                        msg.text = item.getText();
                        msg.status = item.getStatus();
                        msg.messageId = item.getMessageId();
                    }
                }
            }
            return msg;
        }
        return null;
    }

    /**
     * Moves at most one message of this match forward, trying 21 to 22 before 27 to 28. Returns
     * whether a message changed.
     */
    public static boolean advanceRequestStatus(io.realm.a0_2 bgRealm, String userId, String matchId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.J(MessageRecord.class);
        messageQuery.e("i", userId);
        messageQuery.e("m", matchId);
        messageQuery.c(21);
        MessageRecord message = messageQuery.g();
        if (message != null) {
            message.setStatus(22);
            return true;
        } else {
            messageQuery = bgRealm.J(MessageRecord.class);
            messageQuery.e("i", userId);
            messageQuery.e("m", matchId);
            messageQuery.c(27);
            message = messageQuery.g();
            if (message != null) {
                message.setStatus(28);
                return true;
            } else return false;
        }
    }

    /**
     * Moves at most one message of this match from 57 to 58. Returns whether one changed.
     */
    public static boolean advanceSentStatus(io.realm.a0_2 bgRealm, String userId, String matchId) {
        RealmQuery<MessageRecord> messageQuery = bgRealm.J(MessageRecord.class);
        messageQuery.e("i", userId);
        messageQuery.e("m", matchId);
        messageQuery.c(57);
        MessageRecord message = messageQuery.g();
        if (message != null) {
            message.setStatus(58);
            return true;
        } else return false;
    }

    /**
     * Creates or updates the summary record for one conversation. An empty userId does nothing.
     */
    public static void upsertChat(final io.realm.a0_2 bgRealm, final String userId, String matchId, int status, String messageText, String photo, String gender, long timestamp, int newMessages, boolean received, boolean terminate) {
        if (userId.equals("")) {
            return;
        }
        RealmQuery<ChatRecord> chatQuery;
        ChatRecord chat;
        chatQuery = bgRealm.J(ChatRecord.class);
        chatQuery.e("i", userId);
        chat = chatQuery.g();
        if (chat == null) {
            //No new conversation is created for status 60
            if (status == 60) {
                return;
            }
            chat = bgRealm.z(ChatRecord.class);
            chat.setUserId(userId);
            chat.setMatchId(matchId);
            chat.setStatus(status);
            chat.setText(messageText);
            chat.setPhoto(photo);
            chat.setGender(gender);
            chat.setTimestamp(timestamp);
            chat.setNewMessages(newMessages);
            if (received) {
                chat.setUnreadCount(1);
            } else {
                chat.setUnreadCount(0);
            }
            // The chat is still created with the empty photo or gender. The case is only reported.
            if (photo.equals("") || gender.equals("")) {
                h6.e_2.a().b(new Throwable("Intenta crear un nuevo chat a partir de un mensaje sin foto ni genero definido. Status: " + status + " Pic: " + photo + " Gender: " + gender));
            }
        } else {
            //A conversation in status 60 is not updated
            if (chat.getStatus() == 60) {
                return;
            }
            boolean shortcutStatusUpdate = false;
            boolean shortcutMessageUpdate = false;
            boolean shortcutTimestampUpdate = false;
            boolean shortcutMessageCounter = false;
            // Empty matchId, photo or gender keep the stored values.
            if (!matchId.equals("")) {
                chat.setMatchId(matchId);
            }
            if (!photo.equals("")) {
                chat.setPhoto(photo);
            }
            if (!gender.equals("")) {
                chat.setGender(gender);
            }
            if (received) {
                chat.setUnreadCount(chat.getUnreadCount() + 1);
            }

            // Each shortcut flag keeps one stored field from being overwritten. The fields not
            // covered by a flag are still written at the end.
            if (status == 60) {
                shortcutTimestampUpdate = true;
                shortcutMessageCounter = true;
            }

            // Statuses 1 and 16 replace the status but keep the preview text.
            if (status == 1 || status == 16) {
                shortcutMessageUpdate = true;
            }

            // Status -1 changes only the match, photo, gender and unread count set above.
            if (status == -1) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // Example: status 8 arriving while the chat is in 3 is written as usual. In any other
            // state the whole update is skipped.
            if (status == 8 && chat.getStatus() != 3 && chat.getStatus() != 51 && chat.getStatus() != 52 && chat.getStatus() != 53) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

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

            if ((status == 20 || status == 26) && chat.getStatus() != 19 && chat.getStatus() != 25) {
                shortcutStatusUpdate = true;
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if (status == 33 || status == 34) {
                shortcutMessageUpdate = true;
            }

            // A zero timestamp without terminate keeps the text, counter and timestamp, but the
            // status is still replaced.
            if ((status == 37 || status == 38 || timestamp == 0) && !terminate) {
                shortcutMessageUpdate = true;
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            // With terminate set, these statuses and a zero timestamp update every field.
            if ((status == 9 || status == 18 || timestamp == 0) && !terminate) {
                shortcutMessageCounter = true;
                shortcutTimestampUpdate = true;
            }

            if ((status == 48 || status == 49) && !terminate) {
                shortcutTimestampUpdate = true;
                shortcutMessageCounter = true;
            }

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
