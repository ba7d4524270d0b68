// Stand-in for the Appodeal SDK InterstitialCallbacks (com.appodeal.ads:sdk is not served here).
package com.appodeal.ads;

/** Events of the interstitial ad. */
public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
