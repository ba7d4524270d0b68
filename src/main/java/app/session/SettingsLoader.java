/*
 * Turns the terminal event of a Single of Boolean into one int code for the callback and then
 * disposes itself, so the observer handles a single result. The error path copies a legacy
 * SharedPreferences session into the UserDataStore: each setter call is handed its own
 * LatchRelease callback, and the thread running onError blocks in latch.await() until every
 * callback has counted down. Only after that wait is the code delivered, so the callback never
 * sees code 2 while the latch still has slots left, unless the wait is interrupted. The blocking
 * means onError holds its thread for as long as all the writes take.
 */
package app.session;

import app.callbacks.LogoutCallback;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

// Reports the store's state to the callback.
// On success: 0 when the result is true, otherwise 1.
// On error: if the legacy SharedPreferences still hold a logged-in session,
// writes the 39 session values into the store, waits for all of them and
// reports 2; otherwise marks the user as logged out and reports 1.
public final class SettingsLoader extends DisposableSingleObserver {
    /**
     * Source of the Android context used to open the legacy file, and the target of every migrated
     * write.
     */
    public final UserDataStore store;
    /**
     * Receives one code per terminal event, since a Single delivers either onSuccess or onError,
     * not both.
     */
    public final UserDataStore.IntCallback callback;

    public SettingsLoader(UserDataStore store, LogoutCallback callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override public final void onSuccess(Object o) {
        // Unboxing assumes the Single emits a Boolean; any other type fails the cast before the
        // callback is called.
        boolean b = ((Boolean) o).booleanValue();
        // Example: true gives 0 and false gives 1.
        int n = b ? 0 : 1;
        callback.onInt(n);
        // dispose() runs only after the callback has been given its code; the error path keeps the same
        // order.
        dispose();
    }
    /**
     * The throwable is never inspected; any error leads to one of the two branches below, chosen
     * only by the legacy IsLoggedIn flag.
     */
    @Override public final void onError(Throwable throwable) {
        UserDataStore userStore = store;
        // Mode 0 is Context.MODE_PRIVATE; this file is only read here, never written.
        android.content.SharedPreferences p = userStore.context.getSharedPreferences("DraneNix0_Q4vG", 0);
        // A missing IsLoggedIn entry reads as false, so a legacy file that never stored it takes
        // this logged-out branch.
        if (!p.getBoolean("IsLoggedIn", false)) {
            // Sized 1 because exactly one write is issued in this branch.
            java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
            UserDataStore loggedInStore = userStore;
            Preferences.Key loggedInKey = UserDataStore.userLoggedIn;
            // Variant 3 selects the default case, which, like every case, counts down once.
            UserDataStore.BoolCallback loggedInDone = new LatchReleaseFirst(latch, 3);
            loggedInStore.setBoolWithCallback(loggedInKey, false, loggedInDone);
            // Waits for the single write to report; an interrupt ends the wait early and is
            // swallowed, leaving the interrupt flag cleared, and code 1 is still reported.
            try { latch.await(); } catch (InterruptedException ignored) {}
            callback.onInt(1);
        } else {
            // 39 must equal the number of setter calls below: with more slots than calls await
            // never returns, with fewer it returns before every write has reported, so adding or
            // removing a migrated key means changing this number.
            java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(39);
            // Each xStore local refers to the same userStore; all 39 writes go to one store and
            // are issued back to back without waiting between them.
            UserDataStore loggedInStore = userStore;
            // Each callback instance serves exactly one write, and its variant number has no
            // effect on the count.
            UserDataStore.BoolCallback loggedInDone = new LatchReleaseFourteenth(latch, 2);
            loggedInStore.setBoolWithCallback(UserDataStore.userLoggedIn, true, loggedInDone);
            UserDataStore userIdStore = userStore;
            Preferences.Key userIdKey = UserDataStore.userId;
            UserDataStore.BoolCallback userIdDone = new LatchReleaseThird(latch, 2);
            // Missing legacy strings fall back to the empty string.
            userIdStore.setStringWithCallback(userIdKey, p.getString("identificador", ""), userIdDone);
            UserDataStore passwordStore = userStore;
            Preferences.Key passwordKey = UserDataStore.password;
            UserDataStore.BoolCallback passwordDone = new LatchReleaseThirteenth(latch, 1);
            passwordStore.setStringWithCallback(passwordKey, p.getString("clave", ""), passwordDone);
            UserDataStore photoStore = userStore;
            Preferences.Key photoKey = UserDataStore.photo;
            UserDataStore.BoolCallback photoDone = new LatchReleaseSecond(latch, 3);
            // Unlike the other strings, photo falls back to "N" when the legacy entry is absent.
            photoStore.setStringWithCallback(photoKey, p.getString("foto", "N"), photoDone);
            UserDataStore aliasStore = userStore;
            Preferences.Key aliasKey = UserDataStore.alias;
            UserDataStore.BoolCallback aliasDone = new LatchReleaseThird(latch, 3);
            aliasStore.setStringWithCallback(aliasKey, p.getString("alias", ""), aliasDone);
            UserDataStore ageStore = userStore;
            Preferences.Key ageKey = UserDataStore.age;
            UserDataStore.BoolCallback ageDone = new LatchReleaseFourth(latch, 3);
            // The setter must match the key's stored type: with raw Preferences.Key nothing checks
            // at compile time that age is an int key. getInt throws ClassCastException if the
            // legacy entry was stored with another type, which leaves onError before await and
            // before any code is reported.
            ageStore.setIntWithCallback(ageKey, p.getInt("edad", 18), ageDone);
            UserDataStore genderStore = userStore;
            Preferences.Key genderKey = UserDataStore.gender;
            UserDataStore.BoolCallback genderDone = new LatchReleaseFifth(latch, 3);
            genderStore.setStringWithCallback(genderKey, p.getString("sexo", ""), genderDone);
            UserDataStore emailStore = userStore;
            Preferences.Key emailKey = UserDataStore.email;
            UserDataStore.BoolCallback emailDone = new LatchReleaseFirst(latch, 4);
            emailStore.setStringWithCallback(emailKey, p.getString("correo", ""), emailDone);
            UserDataStore bioStore = userStore;
            Preferences.Key bioKey = UserDataStore.bio;
            UserDataStore.BoolCallback bioDone = new LatchReleaseSixth(latch, 3);
            bioStore.setStringWithCallback(bioKey, p.getString("bio", ""), bioDone);
            UserDataStore genderPrefStore = userStore;
            Preferences.Key genderPrefKey = UserDataStore.genderPref;
            UserDataStore.BoolCallback genderPrefDone = new LatchReleaseSeventh(latch, 2);
            genderPrefStore.setStringWithCallback(genderPrefKey, p.getString("buscando_sexo", ""), genderPrefDone);
            UserDataStore agePrefMinStore = userStore;
            Preferences.Key agePrefMinKey = UserDataStore.agePrefMin;
            UserDataStore.BoolCallback agePrefMinDone = new LatchReleaseFirst(latch, 2);
            // With both entries missing the migrated range is 18 to 60.
            agePrefMinStore.setIntWithCallback(agePrefMinKey, p.getInt("buscando_edad_min", 18), agePrefMinDone);
            UserDataStore agePrefMaxStore = userStore;
            Preferences.Key agePrefMaxKey = UserDataStore.agePrefMax;
            UserDataStore.BoolCallback agePrefMaxDone = new LatchReleaseFirst(latch, 2);
            agePrefMaxStore.setIntWithCallback(agePrefMaxKey, p.getInt("buscando_edad_max", 60), agePrefMaxDone);
            UserDataStore myTagsStore = userStore;
            Preferences.Key myTagsKey = UserDataStore.myTags;
            UserDataStore.BoolCallback myTagsDone = new LatchReleaseFirst(latch, 2);
            myTagsStore.setStringWithCallback(myTagsKey, p.getString("tags", ""), myTagsDone);
            UserDataStore chattingWithStore = userStore;
            Preferences.Key chattingWithKey = UserDataStore.chattingWith;
            UserDataStore.BoolCallback chattingWithDone = new LatchReleaseFirst(latch, 2);
            // chattingWith is always set to "" and is not copied from the legacy file.
            chattingWithStore.setStringWithCallback(chattingWithKey, "", chattingWithDone);
            UserDataStore premiumStore = userStore;
            Preferences.Key premiumKey = UserDataStore.premium;
            UserDataStore.BoolCallback premiumDone = new LatchReleaseFirst(latch, 2);
            premiumStore.setBoolWithCallback(premiumKey, p.getBoolean("premium", false), premiumDone);
            UserDataStore fcmTokenStore = userStore;
            Preferences.Key fcmTokenKey = UserDataStore.fcmToken;
            UserDataStore.BoolCallback fcmTokenDone = new LatchReleaseFirst(latch, 2);
            fcmTokenStore.setStringWithCallback(fcmTokenKey, p.getString("fcmtoken", ""), fcmTokenDone);
            UserDataStore fcmTokenServerStore = userStore;
            Preferences.Key fcmTokenServerKey = UserDataStore.fcmTokenServer;
            UserDataStore.BoolCallback fcmTokenServerDone = new LatchReleaseFirst(latch, 2);
            fcmTokenServerStore.setStringWithCallback(fcmTokenServerKey, p.getString("fcmtokenserver", ""), fcmTokenServerDone);
            UserDataStore firstTimeStore = userStore;
            Preferences.Key firstTimeKey = UserDataStore.firstTime;
            UserDataStore.BoolCallback firstTimeDone = new LatchReleaseFirst(latch, 2);
            // firstTime falls back to true when the legacy entry is missing, while most other
            // booleans fall back to false.
            firstTimeStore.setBoolWithCallback(firstTimeKey, p.getBoolean("primera", true), firstTimeDone);
            UserDataStore tutorialProfileStore = userStore;
            Preferences.Key tutorialProfileKey = UserDataStore.tutorialProfile;
            UserDataStore.BoolCallback tutorialProfileDone = new LatchReleaseFirst(latch, 2);
            tutorialProfileStore.setBoolWithCallback(tutorialProfileKey, p.getBoolean("pt", false), tutorialProfileDone);
            UserDataStore bannedStore = userStore;
            Preferences.Key bannedKey = UserDataStore.banned;
            UserDataStore.BoolCallback bannedDone = new LatchReleaseSecond(latch, 2);
            bannedStore.setBoolWithCallback(bannedKey, p.getBoolean("ban", false), bannedDone);
            UserDataStore bannedHardStore = userStore;
            Preferences.Key bannedHardKey = UserDataStore.bannedHard;
            UserDataStore.BoolCallback bannedHardDone = new LatchReleaseFourth(latch, 2);
            // Longs use getLong with default 0; bannedHard and coolDownNewUser are the two copied
            // from the legacy file, while chattingWithKeep below is fixed at 0.
            bannedHardStore.setLongWithCallback(bannedHardKey, p.getLong("ban_hard", 0L), bannedHardDone);
            UserDataStore launchesStore = userStore;
            Preferences.Key launchesKey = UserDataStore.launches;
            UserDataStore.BoolCallback launchesDone = new LatchReleaseFifth(latch, 2);
            launchesStore.setIntWithCallback(launchesKey, p.getInt("launches", 0), launchesDone);
            UserDataStore reviewStore = userStore;
            Preferences.Key reviewKey = UserDataStore.review;
            UserDataStore.BoolCallback reviewDone = new LatchReleaseFirst(latch, 3);
            reviewStore.setBoolWithCallback(reviewKey, p.getBoolean("review_prompted", false), reviewDone);
            UserDataStore settingNewUserStore = userStore;
            Preferences.Key settingNewUserKey = UserDataStore.settingNewUser;
            UserDataStore.BoolCallback settingNewUserDone = new LatchReleaseSixth(latch, 2);
            // settingNewUser and settingMailing fall back to true and settingSaveChat to false.
            settingNewUserStore.setBoolWithCallback(settingNewUserKey, p.getBoolean("settings_new", true), settingNewUserDone);
            UserDataStore settingMailingStore = userStore;
            Preferences.Key settingMailingKey = UserDataStore.settingMailing;
            UserDataStore.BoolCallback settingMailingDone = new LatchReleaseSeventh(latch, 1);
            settingMailingStore.setBoolWithCallback(settingMailingKey, p.getBoolean("settings_mailing", true), settingMailingDone);
            UserDataStore settingSaveChatStore = userStore;
            Preferences.Key settingSaveChatKey = UserDataStore.settingSaveChat;
            UserDataStore.BoolCallback settingSaveChatDone = new LatchReleaseEighth(latch, 1);
            settingSaveChatStore.setBoolWithCallback(settingSaveChatKey, p.getBoolean("settings_save", false), settingSaveChatDone);
            UserDataStore tutorialCameraStore = userStore;
            Preferences.Key tutorialCameraKey = UserDataStore.tutorialCamera;
            UserDataStore.BoolCallback tutorialCameraDone = new LatchReleaseNinth(latch, 1);
            tutorialCameraStore.setBoolWithCallback(tutorialCameraKey, p.getBoolean("camera_tuto", false), tutorialCameraDone);
            UserDataStore coolDownNewUserStore = userStore;
            Preferences.Key coolDownNewUserKey = UserDataStore.coolDownNewUser;
            UserDataStore.BoolCallback coolDownNewUserDone = new LatchReleaseTenth(latch, 1);
            coolDownNewUserStore.setLongWithCallback(coolDownNewUserKey, p.getLong("newcd2", 0L), coolDownNewUserDone);
            UserDataStore favoritesStore = userStore;
            Preferences.Key favoritesKey = UserDataStore.favorites;
            UserDataStore.BoolCallback favoritesDone = new LatchReleaseEleventh(latch, 1);
            // favorites is the only "[]" value read from the legacy file; the ones that follow are
            // fixed.
            favoritesStore.setStringWithCallback(favoritesKey, p.getString("favs", "[]"), favoritesDone);
            UserDataStore chattingWithKeepStore = userStore;
            Preferences.Key chattingWithKeepKey = UserDataStore.chattingWithKeep;
            UserDataStore.BoolCallback chattingWithKeepDone = new LatchReleaseTwelfth(latch, 1);
            // Written as 0 unconditionally; no legacy entry is read.
            chattingWithKeepStore.setLongWithCallback(chattingWithKeepKey, 0L, chattingWithKeepDone);
            UserDataStore blockedStore = userStore;
            Preferences.Key blockedKey = UserDataStore.blocked;
            UserDataStore.BoolCallback blockedDone = new LatchReleaseFourteenth(latch, 3);
            // From here through story, each key is set to "[]" without reading the legacy file, so
            // any older values under these keys in the store are overwritten.
            blockedStore.setStringWithCallback(blockedKey, "[]", blockedDone);
            UserDataStore saveChatStore = userStore;
            Preferences.Key saveChatKey = UserDataStore.saveChat;
            UserDataStore.BoolCallback saveChatDone = new LatchReleaseFirst(latch, 3);
            saveChatStore.setStringWithCallback(saveChatKey, "[]", saveChatDone);
            UserDataStore audioErrorStore = userStore;
            Preferences.Key audioErrorKey = UserDataStore.audioError;
            UserDataStore.BoolCallback audioErrorDone = new LatchReleaseFirst(latch, 3);
            audioErrorStore.setStringWithCallback(audioErrorKey, "[]", audioErrorDone);
            UserDataStore chatSeenErrorStore = userStore;
            Preferences.Key chatSeenErrorKey = UserDataStore.chatSeenError;
            UserDataStore.BoolCallback chatSeenErrorDone = new LatchReleaseFirst(latch, 3);
            chatSeenErrorStore.setStringWithCallback(chatSeenErrorKey, "[]", chatSeenErrorDone);
            UserDataStore photoErrorStore = userStore;
            Preferences.Key photoErrorKey = UserDataStore.photoError;
            UserDataStore.BoolCallback photoErrorDone = new LatchReleaseFirst(latch, 3);
            photoErrorStore.setStringWithCallback(photoErrorKey, "[]", photoErrorDone);
            UserDataStore videoErrorStore = userStore;
            Preferences.Key videoErrorKey = UserDataStore.videoError;
            UserDataStore.BoolCallback videoErrorDone = new LatchReleaseFirst(latch, 3);
            videoErrorStore.setStringWithCallback(videoErrorKey, "[]", videoErrorDone);
            UserDataStore countDownStore = userStore;
            Preferences.Key countDownKey = UserDataStore.countDown;
            UserDataStore.BoolCallback countDownDone = new LatchReleaseFirst(latch, 3);
            countDownStore.setStringWithCallback(countDownKey, "[]", countDownDone);
            UserDataStore tagsStore = userStore;
            Preferences.Key tagsKey = UserDataStore.tags;
            UserDataStore.BoolCallback tagsDone = new LatchReleaseFirst(latch, 3);
            tagsStore.setStringWithCallback(tagsKey, "[]", tagsDone);
            UserDataStore storyStore = userStore;
            Preferences.Key storyKey = UserDataStore.story;
            UserDataStore.BoolCallback storyDone = new LatchReleaseFirst(latch, 3);
            storyStore.setStringWithCallback(storyKey, "[]", storyDone);
            // Returns once all 39 callbacks have counted down; if any write never calls back, this
            // thread waits indefinitely. An interrupt ends the wait early and is swallowed, and
            // code 2 is reported even if writes are still outstanding.
            try { latch.await(); } catch (InterruptedException ignored) {}
            // Reported only after the wait, so receivers of code 2 see every write that has
            // already called back.
            callback.onInt(2);
        }
        // dispose() runs after the callback on both error branches.
        dispose();
    }
}
