/*
 * Listens for rewarded video ad events, and only the close event does anything. If the video was
 * watched to the end and a chat partner is selected, it sends the pending text to that partner
 * with the stored alias, color and gender. Every other event is ignored.
 */
package app.callbacks;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.dranenix.dranenix.activity.MainActivity;

public final class RewardedVideoListener implements RewardedVideoCallbacks {

    public final MainActivity activity;

    public RewardedVideoListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onRewardedVideoFinished(double amount, String name) { }

    @Override
    public final void onRewardedVideoClosed(boolean finished) {
        // A close before the end, or with chatUserId empty, sends nothing and leaves pendingText
        // in place; chatUserId must not be null here, since isEmpty is called on it.
        if(finished && !activity.chatUserId.isEmpty()) activity.sendMessage(activity.chatUserId, activity.chatAlias, activity.pendingText, activity.chatColor, activity.chatGender);
    }

    @Override
    public final void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoFailedToLoad() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }

    @Override
    public void onRewardedVideoLoaded(boolean bln) {

    }

    @Override
    public void onRewardedVideoShown() {

    }
}
