/*
 * Prepares MainActivity for a chat with the given user. It records the partner and the time in
 * preferences, requests the saved tags through ResultCallbackHandler, and then either runs
 * first-load handling or may show an interstitial. The ad step is skipped entirely when skipAds is
 * true. At the end it logs how long the work took.
 */
package app.callbacks;

import com.appodeal.ads.Appodeal;
import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;

public final class MainSetupRunnable implements Runnable {
    public final MainActivity activity;
    public final db.UserProfile user;
    public final boolean skipAds;

    public MainSetupRunnable(MainActivity activity, db.UserProfile user, boolean skipAds) {
        this.activity = activity;
        this.user = user;
        this.skipAds = skipAds;
    }

    @Override
    public void run() {

        db.UserProfile user = this.user;

        long startTime = System.currentTimeMillis();
        // The time comes from the activity's clock rather than System.currentTimeMillis, which is
        // used only to measure this method's duration.
        activity.preferences.setLong(UserDataStore.chattingWithKeep, activity.clock.getCurrentTimeMs());
        activity.preferences.setString(UserDataStore.chattingWith, user.id);
        activity.preferences.getString(UserDataStore.tags, new ResultCallbackHandler(1, activity, user.id));
        if (!skipAds) {
            // First-load handling runs once: the firstTime preference and the firstLoad field are
            // both cleared before MainActivityActionRunnable mode 3 is posted to the UI thread.
            // The "admin" user never triggers it.
            if (activity.firstLoad && !user.id.equals("admin")) {
                activity.preferences.setBool(UserDataStore.firstTime, false);
                activity.firstLoad = false;
                activity.runOnUiThread(new MainActivityActionRunnable(activity, 3));
            } else {
                // The counter goes up on every pass, even when ads are disabled, and an ad of type
                // 3 shows only on multiples of six. For example, counts 1 to 5 show nothing, 6
                // shows an ad, and 12 shows the next one.
                int shownCount = ++activity.retryCount3;
                boolean adsDisabled = activity.adsDisabled;
                boolean showAd = true;
                if (adsDisabled || shownCount % 6 != 0) {
                    showAd = false;
                }

                if (showAd) {
                    Appodeal.show(activity, 3);
                }
            }
        }

        android.util.Log.d("RandoTimer", new StringBuilder("(Second Thread) Time saved --> ").append(System.currentTimeMillis() - startTime).append("ms.").toString());
    }
}
