/*
 * Runs as a WorkManager job that turns one push payload into local effects. It reads string fields
 * from the input data and starts several asynchronous UserDataStore reads. It waits on a
 * CountDownLatch until all of those reads have reported. It then switches on the action code in
 * field "s" to write Realm records, update tag ordering, send local broadcasts and sometimes post
 * to the site. A branch that wants a notification sets its colour, priority, MainActivity extras
 * and a key; the key later picks the title and body and is also used as the notification id. The
 * Realm opened at the start is closed in a finally block, and every return statement reports
 * success.
 */
package com.dranenix.dranenix.firebase;

import androidx.core.content.res.ResourcesCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.callbacks.ResponseHandler;
import app.messaging.AdminStoryRemovedTask;
import app.messaging.AdminSuggestionNotifyTask;
import app.messaging.SiteAdminNotifyTask;
import app.messaging.AdminWarningRejectedTask;
import app.messaging.AdminWarningReportTask;
import app.messaging.AdminWarningSpamFinalTask;
import app.messaging.AdminWarningSpamTask;
import app.messaging.AudioListenMatchTransaction;
import app.messaging.AudioListenTransaction;
import app.messaging.ChatScreenshotTransaction;
import app.messaging.CounterUpdateTask;
import app.messaging.ExtendedNotifyTask;
import app.messaging.LatchResultCallback;
import app.messaging.ListContainsLatchCallback;
import app.messaging.ListEntryUpdater;
import app.messaging.ListEntryUpdaterIndex;
import app.messaging.ListEntryUpdaterLoop;
import app.messaging.ListEntryUpdaterSimple;
import app.messaging.MessageScreenshotTransaction;
import app.messaging.PendingCacheTask;
import app.messaging.PhotoRequestTransaction;
import app.messaging.PhotoWatchTransaction;
import app.messaging.ReactionNotifyTask;
import app.messaging.StickerNotifyTask;
import app.messaging.ValueUpdateTask;
import app.messaging.VideoRequestTransaction;
import app.messaging.VideoWatchTransaction;
import app.messaging.WaitForResultCallback;
import app.messaging.WatchListUpdater;
import app.messaging.WatchNotifyTask;
import app.session.UserDataStore;

import com.applovin.exoplayer2.a.n0_2;
import com.applovin.exoplayer2.a.v_2;
import com.appodeal.ads.i_2;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import database.SchemaMigration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import eventstore.ContextUpdateCallback;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import latches.BooleanLatchCallback;

/**
 * Extends Worker, so doWork runs on a WorkManager background thread; that is why the blocking
 * lock.await() and Glide's blocking get() are allowed here.
 */
public class ProcessNotificationAsync extends Worker {

    /**
     * Builds an 8-character id by drawing each character independently from a 63-symbol alphabet
     * (10 digits, 52 letters and a dot), so there are 63^8 possible values; a new Random is
     * created on each call.
     */
    public static String generateRandomId() {
        Random rng = new Random();

        int length = 8;
        String characters = "0123456789qQwWeErRtTyYuUiIoOpPaAsSdDfFgGhHjJkKlLzZxXcCvVbBnNmM.";
        StringBuilder result = new StringBuilder(length);
        // nextInt(63) yields an index from 0 to 62, so every symbol of the alphabet can be picked.
        for (int i = 0; i < length; i++)
            result.append(characters.charAt(rng.nextInt(characters.length())));
        return result.toString();
    }

    /**
     * Renders the launcher mipmap into a new ARGB_8888 bitmap through a Canvas, which works for
     * any Drawable type, not only bitmap resources. Returns null when the drawable can't be
     * loaded. A drawable with no intrinsic size reports -1, and createBitmap then throws; the
     * caller in doWork catches that.
     */
    public static Bitmap createLauncherBitmap(Context context) {
        Resources resources = context.getResources();
        Bitmap bitmap = null;
        Drawable d = ResourcesCompat.getDrawable(resources, R.mipmap.ic_launcher, null);
        if (d != null) {
            Canvas canvas = new Canvas();
            // The bitmap is sized to the drawable's intrinsic width and height, and the bounds set
            // below must match so the drawing fills it exactly.
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            // A Drawable's default bounds are empty, so without setBounds nothing would be drawn
            // and the bitmap would stay transparent.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(canvas);
        }
        return bitmap;
    }

    /**
     * WorkManager's default factory creates workers through this (Context, WorkerParameters)
     * constructor.
     */
    public ProcessNotificationAsync(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs its phases in a fixed order: read and default the payload, gather stored settings
     * behind the latch, drop the push early (no action, not logged in, blocked sender, missing
     * ids), handle the action, then build and show the notification. Any exception inside the try
     * block is sent to Crashlytics and still ends in success, so WorkManager never retries a push.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        Context ctx = getApplicationContext();
        // The payload map is wrapped read-only. Every field used below is cast to String, so a
        // non-string value under one of those keys throws ClassCastException, which is handled by
        // the outer catch.
        Map<String, Object> data = Collections.unmodifiableMap(getInputData().getKeyValueMap());

        // The start time is used only for the duration logged at the end.
        long start_timer = System.currentTimeMillis();

        // Supplies the current time for the 4-second typing window, the new-user cooldown, the
        // intent action and the PendingIntent request code. The background sync is started here
        // but not waited for.
        com.lyft.kronos.KronosClock timeProvider = com.lyft.kronos.AndroidClockFactory.createKronosClock(ctx);
        timeProvider.syncInBackground();

        // LocalBroadcastManager delivers intents only inside this app. The "firebase" intent
        // signals that a push was processed; the "typing_watching" intent carries typing state for
        // one chat partner.
        androidx.localbroadcastmanager.content.LocalBroadcastManager launcher = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx);
        Intent broadcastIntent = new Intent("firebase");
        Intent typingIntent = new Intent("typing_watching");

        // Initialisation runs under a class-wide lock so that two workers running at once don't
        // initialise Realm concurrently.
        synchronized (Realm.class) {
            Realm.init(ctx);
        }
        // The default configuration, with compaction on launch and SchemaMigration, is set again
        // on every run. It has to be set before getDefaultInstance below.
        RealmConfiguration.Builder realmConfig = new RealmConfiguration.Builder();
        realmConfig.compactOnLaunch();
        realmConfig.migration(new SchemaMigration());
        Realm.setDefaultConfiguration(realmConfig.build());

        // Opened before the try so the finally block can close it; every early return inside the
        // try passes through that finally.
        Realm realm = Realm.getDefaultInstance();

        // One Gson instance is shared by all store callbacks created in this run.
        com.google.gson.Gson parser = new com.google.gson.Gson();

        try {

            //PARAMETERS

            String recipient = (String) data.get("i");
            // The payload uses one- or two-letter keys. Both message and author are read from "m",
            // so author starts as the message text and becomes the default notification body.
            String sender = (String) data.get("a");
            String message = (String) data.get("m");
            String author = (String) data.get("m");
            String action = (String) data.get("s");
            String timestampStr = (String) data.get("t2");
            String epochStr = (String) data.get("epoch");
            String gender = (String) data.get("g");
            String pic = (String) data.get("p");
            String userId = (String) data.get("uid");
            String refId = (String) data.get("r");

            // Missing "t2" and "epoch" fields default to "0". A non-numeric value makes the parse
            // below throw NumberFormatException, and the outer catch then drops the whole push.
            if (timestampStr == null)
                timestampStr = "0";

            if (epochStr == null)
                epochStr = "0";

            int epoch = Integer.parseInt(epochStr);
            long timestamp = Long.parseLong(timestampStr);

            // Reads from this store are asynchronous and report through callbacks, which is why
            // the latch below is needed.
            UserDataStore userStore = UserDataStore.getInstance(ctx);

            // Default notification colour; most branches that show a notification replace it.
            int color = androidx.core.content.ContextCompat.getColor(ctx, R.color.ic_launcher_background);

            Intent notificationIntent = new Intent(ctx, MainActivity.class);

            // Using the current time as the action makes each intent distinct under
            // Intent.filterEquals. A new PendingIntent therefore doesn't reuse an older
            // notification's intent and its extras. FLAG_ACTIVITY_CLEAR_TOP brings an existing
            // MainActivity to the front instead of stacking a new one.
            notificationIntent.setAction(Long.toString(timeProvider.getCurrentTimeMs()));
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A push without "m" does nothing at all; no store reads are started yet.
            if (message == null || author == null)
                return ListenableWorker.Result.success();

            //Show gif links as plain "GIF" text
            if (message.startsWith("https://") && message.contains(".gif"))
                author = "GIF";

            // A missing action code also ends the job before any store read is started.
            if (action == null)
                return ListenableWorker.Result.success();

            //Chat messages also need the typing timestamp and the login data
            boolean setTypingFalse = false;

            // The latch count must equal the number of reads that receive the lock below. Three
            // reads always run: logged-in, open chat and blocked list. Actions 2, 35 and 59 add
            // three (typing timestamp, user id, password), the five "watch" actions add one
            // (save-chat setting), and 57/58 add two. For example, action "2" gives 3+3+1 = 7,
            // action "20" gives 4 and action "57" gives 5. A count above the number of reads would
            // leave lock.await() waiting indefinitely; a count below it lets await return before
            // some values arrive.
            int lockCount = 3;

            if (action.equals("2") || action.equals("35") || action.equals("59")) {
                setTypingFalse = true;
                lockCount += 3;
            }

            //These also need the save chat setting
            boolean watch = false;
            // Only these five actions later read watching, either to choose a Realm action code or
            // to pass it to a Realm task.
            if (action.equals("2") || action.equals("20") || action.equals("21") || action.equals("35") || action.equals("59")) {
                lockCount++;
                watch = true;
            }

            boolean newUser = false;
            // Only actions 57 and 58 use the new-user setting and the cooldown moment.
            if (action.equals("57") || action.equals("58")) {
                lockCount += 2;
                newUser = true;
            }

            CountDownLatch lock = new CountDownLatch(lockCount);

            // Each reference starts with a default that stays in place if its read never stores a
            // value; for example, loggedIn stays false.
            AtomicReference<Boolean> loggedIn = new AtomicReference<>(false);
            userStore.getBool(UserDataStore.userLoggedIn, new BooleanLatchCallback(loggedIn, lock));

            AtomicReference<String> currentUserTyping = new AtomicReference<>("");
            // Receives the id of the chat currently open in the app. Branches compare it with
            // recipient to decide whether the sender's chat is on screen.
            userStore.getString(UserDataStore.chattingWith, new LatchResultCallback(currentUserTyping, lock, 0));

            // New-user notifications default to enabled and the cooldown start defaults to 0; both
            // are only read for actions 57 and 58.
            AtomicReference<Boolean> isNewUserEnabled = new AtomicReference<>(true);
            AtomicReference<Long> coolDownStart = new AtomicReference<>(0L);

            if (newUser) {
                //Get new user settings
                userStore.getBool(UserDataStore.settingNewUser, new BooleanLatchCallback(isNewUserEnabled, lock));
                //Get last New User moment
                userStore.getLong(UserDataStore.coolDownNewUser, new v_2(coolDownStart, lock));
            }

            // These are filled only when setTypingFalse is true. For other actions the timestamp
            // stays 0 and the login strings stay null, which is why only actions 2, 35 and 59 use
            // them.
            AtomicReference<Long> typingLastTimestamp = new AtomicReference<>(0L);
            AtomicReference<String> userIdStore = new AtomicReference<>();
            AtomicReference<String> passwordStore = new AtomicReference<>();

            if (setTypingFalse) {
                //Get Typing Last Timestamp
                userStore.getLong(UserDataStore.chattingWithKeep, new v_2(typingLastTimestamp, lock));

                //Get User Login Data
                userStore.getString(UserDataStore.userId, new n0_2(userIdStore, lock));
                userStore.getString(UserDataStore.password, new LatchResultCallback(passwordStore, lock, 1));
            }

            AtomicReference<Boolean> watching = new AtomicReference<>(false);

            // The save-chat read gets the store, the parser and recipient as well as the latch.
            if (watch) {
                //Get Save Chat Setting
                userStore.getBool(UserDataStore.settingSaveChat, new WaitForResultCallback(watching, lock, userStore, parser, recipient));
            }

            // The blocked-list check runs for every action, so its read is part of the base count
            // of three.
            AtomicReference<Boolean> isBlocked = new AtomicReference<>(false);

            //Check if the sender is blocked
            userStore.getString(UserDataStore.blocked, new ListContainsLatchCallback(parser, recipient, isBlocked, lock));

            //Wait for all store reads
            try {
                // Blocks this worker thread until every read registered above has reported.
                lock.await();
            } catch (InterruptedException e) {
                // An interrupted wait gives up on the push but still reports success.
                e.printStackTrace();

                return ListenableWorker.Result.success();
            }

            // The early exits run only after the latch, because they depend on values filled in by
            // the reads.
            if (!loggedIn.get())
                return ListenableWorker.Result.success();

            //Ignore messages from blocked users
            if (isBlocked.get())
                return ListenableWorker.Result.success();

            // recipient and sender are checked only here, so the reads above may already have been
            // started with a null recipient.
            if (recipient == null || sender == null)
                return ListenableWorker.Result.success();

            // An action that doesn't set showNotification shows nothing; an action code with no
            // case below falls through the switch and only closes Realm.
            boolean showNotification = false;

            //Selects the notification id and its texts
            int waNtfKey = 0;

            // Passed to setPriority: 0 is the default priority and 1 is high priority.
            int priority = 0;

            // Each case validates the fields it needs, returning early when they are null. It then
            // writes to Realm, sends broadcasts and decides whether and how to notify.
            switch (action) {
                case "1":
                    // Action 1 hands all of its work, including broadcasts, to WatchNotifyTask and
                    // never shows a notification here.
                    realm.executeTransaction(new WatchNotifyTask(userStore, recipient, sender, typingIntent, launcher, broadcastIntent));
                    break;
                case "2": {
                    // A chat message needs picture, gender, user id and reference id; without them
                    // nothing is stored.
                    if (pic == null || gender == null || userId == null || refId == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    // The typing indicator for this sender is turned off because the message has
                    // arrived.
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    //Sender is the open chat and typed within the last 4 seconds
                    boolean chattingWithUser = recipient.equals(currentUserTyping.get()) && timeProvider.getCurrentTimeMs() - typingLastTimestamp.get() < 4000L;

                    // chattingWithUser is true only if the sender's chat is open and the stored
                    // typing timestamp is under 4000 ms old. For example, now 10,000 with a stored
                    // 7,500 gives 2,500, which counts as chatting; a stored 5,000 gives 5,000,
                    // which does not. The Realm action code is then chosen from the chatting state
                    // and the save-chat setting.
                    int messageRealmAction;
                    if (chattingWithUser) {
                        messageRealmAction = watching.get() ? 18 : 9;

                        // When the sender's chat is on screen, the stored user id, password and
                        // sender id are posted to /chats/cv and no notification is shown.
                        String url = ctx.getString(R.string.site_domain) + "/chats/cv";

                        FormBody.Builder postBodyBuilder = new FormBody.Builder();
                        postBodyBuilder.add("i", userIdStore.get());
                        postBodyBuilder.add("k", passwordStore.get());
                        postBodyBuilder.add("d", recipient);
                        FormBody postBody = postBodyBuilder.build();

                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.post(postBody);
                        Request request = requestBuilder.build();

                        // A new OkHttpClient is built for each call. enqueue runs the request
                        // asynchronously, so the worker doesn't wait for it; ResponseCloserA
                        // closes the response.
                        new OkHttpClient().newCall(request).enqueue(new ResponseCloserA());

                        showNotification = false;
                        waNtfKey = 9;
                    } else {
                        // Otherwise the message gets the non-chatting code (15 with save-chat on,
                        // 2 with it off) and a notification.
                        messageRealmAction = watching.get() ? 15 : 2;

                        // When field "t" is present, the stored tags list is read and updated
                        // through the callback; that read is not part of the latch, so it may
                        // finish after the job ends.
                        String tags = (String) data.get("t");
                        if (tags != null)
                            userStore.getString(UserDataStore.tags, new ListEntryUpdaterLoop(parser, recipient, tags, userStore));

                        color = Color.parseColor("#2cd7f8");

                        // These extras let MainActivity open the sender's chat when the
                        // notification is tapped.
                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 2;
                    }

                    // ExtendedNotifyTask receives waNtfKey while it is still 9 or 2; it also sends
                    // the processed broadcast.
                    realm.executeTransaction(new ExtendedNotifyTask(userId, userStore, recipient, sender, waNtfKey, author, pic, gender, timestamp,
                            epoch, chattingWithUser, message, refId, messageRealmAction, launcher, broadcastIntent));

                    // Both values are reset after the transaction, so a notification shown for
                    // action 2 uses key 0: the title is the sender and the body is author.
                    priority = 0;
                    waNtfKey = 0;
                    break;
                }
                case "3": {
                    // Action 3 stores a photo request and notifies with key 1 at high priority.
                    if (pic == null || gender == null || userId == null || refId == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    //Send to db
                    realm.executeTransaction(new PhotoRequestTransaction(userId, recipient, sender, timestamp, message, epoch, refId, userStore,
                            ctx, pic, gender));

                    String tags = (String) data.get("t");
                    if (tags != null)
                        userStore.getString(UserDataStore.tags, new ContextUpdateCallback(parser, recipient, tags, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    // Unlike action 2, only the open chat is compared here, without the 4-second
                    // typing window.
                    if (!recipient.equals(currentUserTyping.get())) {
                        color = Color.parseColor("#bd0052");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 1;
                        priority = 1;
                    }
                    break;
                }
                case "4": {
                    // Action 4 records a chat screenshot and notifies with key 2 unless the
                    // sender's chat is open.
                    if (pic == null || gender == null)
                        return ListenableWorker.Result.success();

                    String tags = (String) data.get("t");
                    if (tags != null)
                        userStore.getString(UserDataStore.tags, new ListEntryUpdater(parser, recipient, tags, userStore));

                    // This is the same open-chat test as action 3; chattingWithUser is also passed
                    // to the Realm transaction.
                    boolean chattingWithUser = recipient.equals(currentUserTyping.get());

                    if (!chattingWithUser) {
                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 2;
                        priority = 1;
                    }

                    realm.executeTransaction(new ChatScreenshotTransaction(userStore, recipient, sender, ctx, pic, gender, timestamp, epoch,
                            chattingWithUser, message));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);
                    break;
                }
                case "7":
                    // Action 7 delegates storage and broadcasts to PhotoWatchTransaction and shows
                    // no notification.
                    realm.executeTransaction(new PhotoWatchTransaction(userStore, recipient, message, sender, ctx, timestamp, epoch, typingIntent,
                            launcher, broadcastIntent));
                    break;
                case "9": {
                    // Action 9 mirrors action 3 for video, using key 12 and its own colour.
                    if (pic == null || gender == null || userId == null || refId == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    //Send to db
                    realm.executeTransaction(new VideoRequestTransaction(userId, recipient, sender, timestamp, message, epoch, refId, userStore,
                            ctx, pic, gender));

                    String tags = (String) data.get("t");
                    if (tags != null)
                        userStore.getString(UserDataStore.tags, new ListEntryUpdaterSimple(parser, recipient, tags, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    if (!recipient.equals(currentUserTyping.get())) {
                        color = Color.parseColor("#9b2bd5");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 12;
                        priority = 1;
                    }
                    break;
                }
                case "10":
                    // Action 10 delegates to VideoWatchTransaction and shows no notification.
                    realm.executeTransaction(new VideoWatchTransaction(userStore, recipient, message, sender, ctx, timestamp, epoch, typingIntent,
                            launcher, broadcastIntent));
                    break;
                case "11":
                    //Show typing notification
                    typingIntent.putExtra("typing", true);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);
                    break;
                case "15":
                    // Action 15 checks no fields, so pic and gender extras may be null. new_story
                    // tells MainActivity the tap came from a story notification.
                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", sender);
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", pic);
                    notificationIntent.putExtra("gender", gender);
                    notificationIntent.putExtra("new_story", true);

                    showNotification = true;
                    priority = 0;
                    waNtfKey = 14;
                    break;
                case "17": {
                    // Action 17 follows the same steps as action 4 but writes through
                    // MessageScreenshotTransaction.
                    if (pic == null || gender == null)
                        return ListenableWorker.Result.success();

                    String tags = (String) data.get("t");
                    if (tags != null)
                        userStore.getString(UserDataStore.tags, new WatchListUpdater(parser, recipient, tags, userStore));

                    boolean chattingWithUser = recipient.equals(currentUserTyping.get());

                    if (!chattingWithUser) {
                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 2;
                        priority = 1;
                    }

                    realm.executeTransaction(new MessageScreenshotTransaction(userStore, recipient, sender, ctx, pic, gender, timestamp, epoch,
                            chattingWithUser, message));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);
                    break;
                }
                case "20":
                    // Action 20 passes the watching reference itself, not its value, to the
                    // transaction.
                    realm.executeTransaction(new AudioListenMatchTransaction(userStore, recipient, message, watching, sender, ctx, timestamp, epoch));
                    break;
                case "21": {
                    if (pic == null || gender == null || userId == null || refId == null)
                        return ListenableWorker.Result.success();

                    // A suffix in "al" is appended to the message unless it is "0"; for example
                    // "hi" with "3" becomes "hi 3".
                    String suff = (String) data.get("al");
                    if (suff != null && !suff.equals("0"))
                        message = message + " " + suff;

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    String tags = (String) data.get("t");
                    if (tags != null)
                        userStore.getString(UserDataStore.tags, new PendingCacheTask(parser, recipient, tags, userStore));

                    // This is the open-chat test without the 4-second window; key 3 is set only
                    // when the chat isn't open.
                    boolean chattingWithUser = recipient.equals(currentUserTyping.get());

                    if (!chattingWithUser) {
                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        waNtfKey = 3;
                    }

                    realm.executeTransaction(new AudioListenTransaction(userId, userStore, recipient, sender, ctx, pic, gender, timestamp, epoch,
                            chattingWithUser, message, refId, watching, launcher, broadcastIntent));

                    // Action 21 notifications always use default priority.
                    priority = 0;
                    break;
                }
                case "35": {
                    // Action 35 is a reaction; unlike action 2 it doesn't require refId.
                    if (pic == null || gender == null || userId == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    //Sender is the open chat and typed within the last 4 seconds
                    boolean chattingWithUser = recipient.equals(currentUserTyping.get()) && timeProvider.getCurrentTimeMs() - typingLastTimestamp.get() < 4000L;

                    int reactionRealmAction;
                    int reactionType;
                    if (chattingWithUser) {
                        // This uses the same chatting test as action 2. The realm action is 38 or
                        // 37 with save-chat on or off while chatting, and 36 or 35 otherwise.
                        reactionRealmAction = watching.get() ? 38 : 37;

                        String url = ctx.getString(R.string.site_domain) + "/chats/cv";

                        FormBody.Builder postBodyBuilder = new FormBody.Builder();
                        postBodyBuilder.add("i", userIdStore.get());
                        postBodyBuilder.add("k", passwordStore.get());
                        postBodyBuilder.add("d", recipient);
                        FormBody postBody1 = postBodyBuilder.build();

                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.post(postBody1);
                        Request request1 = requestBuilder.build();

                        // ResponseCloserB closes the response of this reply; failures are ignored.
                        new OkHttpClient().newCall(request1).enqueue(new ResponseCloserB());

                        reactionType = 37;
                        showNotification = false;
                        waNtfKey = 0;
                    } else {
                        reactionRealmAction = watching.get() ? 36 : 35;

                        String tags = (String) data.get("t");
                        if (tags != null) {
                            //Update sorting
                            userStore.getString(UserDataStore.tags, new ListEntryUpdaterIndex(parser, recipient, tags, userStore));
                        }

                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        reactionType = 35;
                        showNotification = true;
                        // Key 4 shows the "reacted to picture" text with the sender as title.
                        waNtfKey = 4;
                    }

                    realm.executeTransaction(new ReactionNotifyTask(userId, userStore, recipient, sender, reactionType, ctx, pic, gender, timestamp,
                            epoch, chattingWithUser, message, reactionRealmAction, launcher, broadcastIntent));

                    priority = 0;
                    break;
                }
                case "50":
                    // Actions 50, 51, 52, 53, 55, 62 and 63 all follow this pattern: write an
                    // admin record to Realm, broadcast, and notify with the site-admin alias and
                    // pic "N". Actions 50 to 55 share key 5, so a new one replaces the earlier one
                    // on screen.
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    realm.executeTransaction(new SiteAdminNotifyTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    priority = 0;
                    showNotification = true;
                    waNtfKey = 5;
                    break;
                case "51":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    // Action 51 also resets the stored admin flag to "N" before writing its
                    // record.
                    userStore.setString(UserDataStore.adminFlag, "N");

                    realm.executeTransaction(new AdminWarningRejectedTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    priority = 0;
                    showNotification = true;
                    waNtfKey = 5;
                    break;
                case "52":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    realm.executeTransaction(new AdminWarningReportTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    priority = 0;
                    showNotification = true;
                    waNtfKey = 5;
                    break;
                case "53":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    realm.executeTransaction(new AdminWarningSpamTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    priority = 0;
                    showNotification = true;
                    waNtfKey = 5;
                    break;
                case "54":
                    // Action 54 marks the account as banned and shows no notification. For
                    // "HARDBAN" it stores the time in seconds from the device clock, not the
                    // Kronos clock, and posts the device's ANDROID_ID to /usuario/hb.
                    userStore.setBool(UserDataStore.banned, true);
                    if (message.equals("HARDBAN")) {
                        userStore.setLong(UserDataStore.bannedHard, System.currentTimeMillis() / 1000L);

                        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

                        // When ANDROID_ID is unavailable, the ban is stored but no request is
                        // sent.
                        if (androidId != null) {
                            String targetURL = ctx.getString(R.string.site_domain) + "/usuario/hb";

                            FormBody.Builder postBodyBuilder = new FormBody.Builder();
                            postBodyBuilder.add("secure", androidId);
                            FormBody postBody6 = postBodyBuilder.build();

                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(targetURL);
                            requestBuilder.post(postBody6);
                            Request request6 = requestBuilder.build();

                            // ResponseCloserC closes the response of the ban request; failures are
                            // ignored.
                            new OkHttpClient().newCall(request6).enqueue(new ResponseCloserC());
                        }
                    }
                    break;
                case "55":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    realm.executeTransaction(new AdminWarningSpamFinalTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    showNotification = true;
                    priority = 0;
                    waNtfKey = 5;
                    break;
                case "57": {
                    // New-user notifications need a gender; the values "I" and "N" are skipped
                    // entirely.
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    if (gender.equals("I") || gender.equals("N"))
                        return ListenableWorker.Result.success();

                    //New user push notifications are disabled
                    if (!isNewUserEnabled.get())
                        break;

                    // When the setting is disabled, the break above skips this cooldown block.
                    // Otherwise the time since the last new-user notification is converted to
                    // seconds and compared with 180. For example, a current time of 1,000,000
                    // against a stored 850,000 gives 150 s, so the notification is skipped; a
                    // stored 800,000 gives 200 s, so it is shown and 1,000,000 becomes the new
                    // cooldown start.
                    long cur = timeProvider.getCurrentTimeMs();
                    long path = cur - coolDownStart.get();

                    if ((int) TimeUnit.MILLISECONDS.toSeconds(path) >= 180) {

                        //Store last new user status
                        userStore.setLong(UserDataStore.coolDownNewUser, cur);

                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        // Action 57 always sends pic "N", while action 58 forwards the payload
                        // picture.
                        notificationIntent.putExtra("pic", "N");
                        notificationIntent.putExtra("gender", gender);

                        priority = 1;
                        waNtfKey = 6;
                        showNotification = true;
                    }
                    break;
                }
                case "58": {
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    if (gender.equals("I") || gender.equals("N"))
                        return ListenableWorker.Result.success();

                    //New user push notifications are disabled
                    if (!isNewUserEnabled.get())
                        break;

                    long cur = timeProvider.getCurrentTimeMs();
                    long path = cur - coolDownStart.get();

                    // Action 58 uses a 300-second cooldown. It shares the coolDownNewUser value
                    // with action 57, so a notification from either one restarts the cooldown for
                    // both.
                    if ((int) TimeUnit.MILLISECONDS.toSeconds(path) >= 300) {

                        //Store last new user status
                        userStore.setLong(UserDataStore.coolDownNewUser, cur);

                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        showNotification = true;
                        priority = 1;
                        waNtfKey = 10;
                    }
                    break;
                }
                case "59": {
                    // Action 59 is a sticker and follows the same flow as action 35 with its own
                    // codes: 49/48 while chatting, 47/46 otherwise.
                    if (pic == null || gender == null || userId == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    //Sender is the open chat and typed within the last 4 seconds
                    boolean chattingWithUser = recipient.equals(currentUserTyping.get()) && timeProvider.getCurrentTimeMs() - typingLastTimestamp.get() < 4000L;

                    int stickerRealmAction;
                    int stickerType;
                    if (chattingWithUser) {
                        stickerRealmAction = watching.get() ? 49 : 48;

                        String url = ctx.getString(R.string.site_domain) + "/chats/cv";

                        FormBody.Builder postBodyBuilder = new FormBody.Builder();
                        postBodyBuilder.add("i", userIdStore.get());
                        postBodyBuilder.add("k", passwordStore.get());
                        postBodyBuilder.add("d", recipient);
                        FormBody postBody1 = postBodyBuilder.build();

                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.post(postBody1);
                        Request request1 = requestBuilder.build();

                        // ResponseCloserD closes the response of this reply; failures are ignored.
                        new OkHttpClient().newCall(request1).enqueue(new ResponseCloserD());

                        stickerType = 48;
                        showNotification = false;
                        waNtfKey = 0;
                    } else {
                        stickerRealmAction = watching.get() ? 47 : 46;

                        String tags = (String) data.get("t");
                        if (tags != null) {
                            //Update sorting
                            userStore.getString(UserDataStore.tags, new ResponseHandler(parser, recipient, tags, userStore));
                        }

                        color = Color.parseColor("#2cd7f8");

                        notificationIntent.putExtra("alias", sender);
                        notificationIntent.putExtra("identificador", recipient);
                        notificationIntent.putExtra("pic", pic);
                        notificationIntent.putExtra("gender", gender);

                        stickerType = 46;
                        showNotification = true;
                        // Key 11 shows the new-sticker text and is one of the keys that wake the
                        // screen.
                        waNtfKey = 11;
                    }

                    realm.executeTransaction(new StickerNotifyTask(userId, userStore, recipient, sender, stickerType, ctx, pic, gender, timestamp,
                            epoch, chattingWithUser, message, stickerRealmAction, launcher, broadcastIntent));

                    priority = 0;
                    break;
                }
                case "61": {
                    // Action 61 is a chat reaction. Without a "reaction" value nothing is stored
                    // or shown, but the processed broadcast is still sent.
                    if (pic == null || gender == null)
                        return ListenableWorker.Result.success();

                    //Dismiss typing notification
                    typingIntent.putExtra("typing", false);
                    typingIntent.putExtra("typingWho", recipient);
                    launcher.sendBroadcast(typingIntent);

                    String value = (String) data.get("reaction");
                    if (value != null) {
                        // If the sender's chat isn't open, CounterUpdateTask runs and a key 8
                        // notification follows; if it is open, ValueUpdateTask runs and nothing is
                        // shown.
                        if (!recipient.equals(currentUserTyping.get())) {
                            realm.executeTransaction(new CounterUpdateTask(recipient, timestamp, value, userStore));

                            color = Color.parseColor("#2cd7f8");

                            notificationIntent.putExtra("alias", sender);
                            notificationIntent.putExtra("identificador", recipient);
                            notificationIntent.putExtra("pic", pic);
                            notificationIntent.putExtra("gender", gender);

                            waNtfKey = 8;
                            showNotification = true;
                        } else {
                            realm.executeTransaction(new ValueUpdateTask(timestamp, recipient, value));
                        }
                    }

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    priority = 0;
                    break;
                }
                case "62":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    // Unlike the other admin actions, action 62 passes the message text to its
                    // task and notifies at high priority.
                    realm.executeTransaction(new AdminSuggestionNotifyTask(recipient, ctx, timestamp, message, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    priority = 1;
                    showNotification = true;
                    waNtfKey = 9;
                    break;
                case "63":
                    if (gender == null)
                        return ListenableWorker.Result.success();

                    // Action 63 uses its own key 13, so it doesn't replace the key 5 admin
                    // notifications.
                    realm.executeTransaction(new AdminStoryRemovedTask(recipient, ctx, timestamp, epoch, userStore));

                    //Broadcast that a push was processed
                    launcher.sendBroadcast(broadcastIntent);

                    color = Color.parseColor("#2cd7f8");

                    notificationIntent.putExtra("alias", ctx.getString(R.string.siteAdmin));
                    notificationIntent.putExtra("identificador", recipient);
                    notificationIntent.putExtra("pic", "N");
                    notificationIntent.putExtra("gender", gender);

                    showNotification = true;
                    priority = 1;
                    waNtfKey = 13;
                    break;
            }

            // Every branch that set showNotification has filled in the colour, the extras, the
            // priority and waNtfKey before this point.
            if (showNotification) {

                // The title defaults to the app name and the body to author; each key below
                // replaces one or both.
                String waNtfTitle = ctx.getString(R.string.app_name);
                String waNtfBody = author;

                switch (waNtfKey) {
                    case 0:
                        // Key 0 is used by chat messages and keeps author as the body, which is
                        // "GIF" for gif links.
                        waNtfTitle = sender;
                        break;
                    case 1:
                        waNtfBody = ctx.getString(R.string.photo);
                        waNtfTitle = sender;
                        break;
                    case 2:
                        waNtfBody = ctx.getString(R.string.chatScreenshot);
                        waNtfTitle = sender;
                        break;
                    case 3:
                        waNtfBody = ctx.getString(R.string.listenAudio);
                        waNtfTitle = sender;
                        break;
                    case 4:
                        waNtfBody = ctx.getString(R.string.reactedPic);
                        waNtfTitle = sender;
                        break;
                    case 5:
                        waNtfTitle = ctx.getString(R.string.siteAdmin);
                        waNtfBody = ctx.getString(R.string.siteAdmin);
                        break;
                    case 6: {
                        // Keys 6 and 10 build the body from "age", the years label and the gender:
                        // "M" picks the woman string, "H" the man string, and anything else leaves
                        // it empty. A missing "age" appears as the text "null".
                        waNtfTitle = sender + " " + ctx.getString(R.string.new_user);
                        String ntfGender = "";
                        if (gender.equals("M"))
                            ntfGender = ctx.getString(R.string.woman);
                        if (gender.equals("H"))
                            ntfGender = ctx.getString(R.string.man);

                        waNtfBody = (String) data.get("age") + " " + ctx.getString(R.string.new_user_yrs) + ", " + ntfGender;
                        break;
                    }
                    case 8: {
                        waNtfBody = ctx.getString(R.string.reactedChat);
                        String value = (String) data.get("reaction");
                        if (value != null) {
                            // A non-numeric reaction throws here. The outer catch then drops the
                            // notification, although the Realm write for action 61 has already
                            // run.
                            int reaction = Integer.parseInt(value);
                            // Reaction codes 1 to 4 each append their own character to the body;
                            // any other code leaves the body unchanged.
                            if (reaction == 1)
                                waNtfBody = waNtfBody + " \ud83d\ude0d";
                            if (reaction == 2)
                                waNtfBody = waNtfBody + " \ud83d\udc4d";
                            if (reaction == 3)
                                waNtfBody = waNtfBody + " \ud83d\udc4e";
                            if (reaction == 4)
                                waNtfBody = waNtfBody + " \ud83d\ude21";
                        }
                        waNtfTitle = sender;
                        break;
                    }
                    case 9:
                        waNtfTitle = ctx.getString(R.string.siteAdmin);
                        waNtfBody = ctx.getString(R.string.adminSuggestion2);
                        break;
                    case 10: {
                        // This is the same layout as key 6, but with the logged-user label in the
                        // title.
                        waNtfTitle = sender + " " + ctx.getString(R.string.logged_user);
                        String ntfGender = "";
                        if (gender.equals("M"))
                            ntfGender = ctx.getString(R.string.woman);
                        if (gender.equals("H"))
                            ntfGender = ctx.getString(R.string.man);

                        waNtfBody = (String) data.get("age") + " " + ctx.getString(R.string.new_user_yrs) + ", " + ntfGender;
                        break;
                    }
                    case 11:
                        waNtfBody = ctx.getString(R.string.stickerNew);
                        waNtfTitle = sender;
                        break;
                    case 12:
                        waNtfBody = ctx.getString(R.string.video);
                        waNtfTitle = sender;
                        break;
                    case 13:
                        waNtfTitle = ctx.getString(R.string.siteAdmin);
                        waNtfBody = ctx.getString(R.string.reportStory);
                        break;
                    case 14:
                        waNtfBody = sender + " " + ctx.getString(R.string.storyPosted);
                        waNtfTitle = sender;
                        break;
                    // Keys with no case here get an empty body and keep the app-name title.
                    default:
                        waNtfBody = "";
                        break;
                }

                // If every attempt below fails, the thumbnail stays null and the notification has
                // no large icon.
                Bitmap thumbnail = null;
                boolean usePlaceholder = true;

                NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

                // The channel id comes from the app name, so every notification in this worker
                // uses one channel.
                String CHANNEL_ID = ctx.getString(R.string.app_name) + " Channel";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                // Channels exist only from Android O. Creating an existing channel id again only
                // updates its name and description, so the light colour and vibration from the
                // first creation stay in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String name = ctx.getString(R.string.app_name) + " Notifs Channel";
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "ALL", importance);
                    notificationChannel.setDescription(name);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(color);
                    notificationChannel.enableVibration(true);
                    // Waits 0 ms, then alternates 100 ms on and 100 ms off, giving three 100 ms
                    // pulses.
                    notificationChannel.setVibrationPattern(new long[]{0, 100, 100, 100, 100, 100});
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                PendingIntent resultPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Masking keeps the low 28 bits of the time, so the int request code is never
                    // negative and differs between notifications. Android 12 and later require
                    // FLAG_IMMUTABLE or FLAG_MUTABLE to be given.
                    resultPendingIntent = PendingIntent.getActivity(ctx, (int) (timeProvider.getCurrentTimeMs() & 0xFFFFFFF), notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(ctx, (int) (timeProvider.getCurrentTimeMs() & 0xFFFFFFF), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                // A remote thumbnail is loaded only when pic is exactly 6 characters. The cache
                // signature includes pic, so a changed picture value bypasses the cached bitmap;
                // circleCrop gives a round icon.
                if (pic != null && pic.length() == 6) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(recipient + pic + "_thumb")).circleCrop();

                    String PHOTO_URL = ctx.getString(R.string.ovh_server_thumb) + recipient + "_thumb.webp";

                    com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = com.bumptech.glide.Glide.with(ctx).asBitmap().load(PHOTO_URL).apply(options).submit();
                    try {
                        // get() blocks this worker thread until Glide finishes. Any failure falls
                        // back to the launcher icon.
                        thumbnail = (Bitmap) futureTarget.get();
                        usePlaceholder = false;
                    } catch (Exception e) {
                        usePlaceholder = true;
                    }
                }

                if (usePlaceholder) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        try {
                            // Drawing through a Canvas also handles launcher icons that are not
                            // bitmap resources; an exception leaves thumbnail null.
                            thumbnail = createLauncherBitmap(ctx);
                        } catch (Exception e) {
                            //Show the notification without a large icon
                        }
                    } else {
                        Resources res = ctx.getResources();
                        // Before Lollipop MR1 the launcher resource is decoded directly; this
                        // returns null if the resource can't be decoded.
                        thumbnail = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
                    }
                }

                androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(ctx, CHANNEL_ID);
                mBuilder.setLargeIcon(thumbnail);
                mBuilder.setSmallIcon(R.drawable.notification);
                mBuilder.setContentTitle(waNtfTitle);
                mBuilder.setContentText(waNtfBody);
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(soundUri);
                mBuilder.setContentIntent(resultPendingIntent);
                mBuilder.setColor(color);
                // DEFAULT_VIBRATE and the sound apply on versions without channels; on O and later
                // the channel settings govern them.
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                mBuilder.setPriority(priority);

                Notification notification = mBuilder.build();

                // The LED colour and the 1000 ms on / 500 ms off timing only take effect together
                // with FLAG_SHOW_LIGHTS, and only on versions without channels.
                notification.ledARGB = 0xFFD41E1E;

                notification.ledOnMS = 1000;
                notification.ledOffMS = 500;
                notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;

                // The key is the id, so a notification with the same key replaces the earlier one.
                // For example, photo notifications from two senders both use id 1, and only the
                // latest one stays.
                notificationManager.notify(waNtfKey, notification);

                //Wake screen up
                if (waNtfKey == 0 || waNtfKey == 1 || waNtfKey == 2 || waNtfKey == 3 || waNtfKey == 11 || waNtfKey == 12) {
                    // Only message-like keys (0, 1, 2, 3, 11 and 12) wake the screen, and only
                    // when it is currently off.
                    PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
                    if (pm != null && !pm.isInteractive()) {
                        int flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
                        PowerManager.WakeLock wakeLock = pm.newWakeLock(flags, ctx.getString(R.string.appName) + ":important");
                        if (wakeLock != null) {
                            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on. The 1500
                            // ms timeout bounds the lock, and it is released right after
                            // acquiring.
                            wakeLock.acquire(1500);
                            wakeLock.release();
                        }
                    }
                }
            }

            // On the normal path Realm is closed here; the isClosed check in the finally block
            // keeps it from being closed twice.
            if (!realm.isClosed())
                realm.close();

            long end_timer = System.currentTimeMillis();
            long final_timer = end_timer - start_timer;

            // Logs the elapsed milliseconds since start_timer and whether a notification was
            // shown.
            Log.d("RandoTimer", "(Firebase) Processed Notification in --> " + final_timer + "ms." + " Showed notification: " + showNotification);

        } catch (Exception e) {
            // The exception is only recorded and not rethrown, so the job still falls through to
            // success.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            if (!realm.isClosed())
                realm.close();
        }

        return ListenableWorker.Result.success();
    }
}
