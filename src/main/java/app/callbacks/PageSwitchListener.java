/*
 * Switches between the main page and the conversations page when the ViewPager selects page 0 or
 * 1, cross-fading the two views over 150 ms. The fade-out listener hides the outgoing page only
 * when its animation ends, so both pages stay visible during the fade. Selecting page 0 also sets
 * chatMode to 1, retitles the toolbar and starts an asynchronous Realm transaction, while page 1
 * sets chatMode to 0. Any other page index changes nothing.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import io.realm.Realm;

import androidx.viewpager.widget.ViewPager;

public final class PageSwitchListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int state) {
        if (state == 0) {
            activity.chatMode = 1;
            // Alpha is zeroed before the page is made visible, so it does not flash at full
            // opacity before the fade-in starts.
            activity.binding.conversationsPage.setAlpha(0.0f);
            activity.binding.conversationsPage.setVisibility(View.VISIBLE);
            activity.binding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            activity.binding.toolbarTitle.setText(R.string.conversations);
            activity.binding.headerBar.setVisibility(View.GONE);
            activity.onConversationsShown();
            // ofFloat with a single value animates from the view's current alpha to that value.
            ObjectAnimator outAnim = ObjectAnimator.ofFloat(activity.binding.mainPage, "alpha", 0.0f).setDuration(150);
            outAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.binding.mainPage.setVisibility(View.GONE);
                }
            });
            ObjectAnimator inAnim = ObjectAnimator.ofFloat(activity.binding.conversationsPage, "alpha", 1.0f).setDuration(150);
            // Both animators start together, which gives the cross-fade.
            outAnim.start();
            inAnim.start();
            Realm realm = activity.realm;
            // With no Realm on the activity, the transaction is skipped; a closed Realm skips it
            // too.
            if (realm == null) return;
            if (!realm.isClosed()) {
                // The first argument is the write and the second its success callback, both built
                // from this listener; the null means no error callback.
                activity.realm.executeTransactionAsync(
                        new com.appodeal.ads.adapters.admob.rewarded_video.a_2(this, 5),
                        new com.applovin.exoplayer2.i.n_2(this, 7), null);
            }
        }
        if (state == 1) {
            activity.chatMode = 0;
            // Unlike page 0, the main page is shown without zeroing its alpha first, so it fades
            // in from whatever alpha it last had.
            activity.binding.mainPage.setVisibility(View.VISIBLE);
            ObjectAnimator outAnim = ObjectAnimator.ofFloat(activity.binding.conversationsPage, "alpha", 0.0f).setDuration(150);
            outAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.binding.conversationsPage.setVisibility(View.GONE);
                }
            });
            ObjectAnimator inAnim = ObjectAnimator.ofFloat(activity.binding.mainPage, "alpha", 1.0f).setDuration(150);
            outAnim.start();
            inAnim.start();
        }
    }
}
