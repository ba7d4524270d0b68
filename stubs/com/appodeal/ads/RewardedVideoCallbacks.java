// Stand-in for the Appodeal SDK RewardedVideoCallbacks (com.appodeal.ads:sdk is not served here).
package com.appodeal.ads;

/** Events of the rewarded video ad. */
public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();
}
