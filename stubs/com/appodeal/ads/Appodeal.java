// Stand-in for the Appodeal SDK entry point (com.appodeal.ads:sdk is not served here and ads
// need the network): the real constants and calls. No ad is ever loaded or shown: isLoaded is
// false; show reports a rewarded video as shown, watched to its end and closed (so the action it
// gates goes on), and any other ad type as failed to show, to the type's callbacks on the main
// thread.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Static ad API. */
public final class Appodeal {

    public static final int NONE = 0;
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_BOTTOM = 8;
    public static final int BANNER_TOP = 16;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;
    public static final int MREC = 256;
    public static final int NATIVE = 512;

    private static final String TAG = "Appodeal";
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;
    private static int initializedTypes;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        initialize(activity, appKey, adTypes, true);
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initializedTypes |= adTypes;
        Log.i(TAG, "initialize: ad types " + adTypes + " (no ad network is reachable here)");
    }

    public static boolean isInitialized(int adType) {
        return (initializedTypes & adType) != 0;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void cache(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return show(activity, adTypes, "default");
    }

    public static boolean show(Activity activity, int adTypes, String placement) {
        Log.i(TAG, "show: no ad loaded for type " + adTypes);
        Handler main = new Handler(Looper.getMainLooper());
        boolean rewarded = (adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null;
        if (rewarded) {
            final RewardedVideoCallbacks cb = rewardedVideoCallbacks;
            main.post(() -> {
                cb.onRewardedVideoShown();
                cb.onRewardedVideoFinished(1, placement);
                cb.onRewardedVideoClosed(true);
            });
        }
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL && interstitialCallbacks != null) {
            final InterstitialCallbacks cb = interstitialCallbacks;
            main.post(cb::onInterstitialShowFailed);
        }
        return rewarded;
    }

    public static void hide(Activity activity, int adTypes) {
    }

    public static void destroy(int adTypes) {
    }
}
