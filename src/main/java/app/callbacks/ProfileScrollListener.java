/*
 * Gives the full-profile screen a parallax effect: on every scroll change the profile picture
 * moves up by half the panel's scroll offset. For example, a scrollY of 200 places it at y = -100.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.dranenix.dranenix.activity.FullProfileActivity;

public final class ProfileScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FullProfileActivity activity;

    public ProfileScrollListener(FullProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        this.activity.binding.profilePicHolder.setY((float) (-this.activity.binding.profilePanel.getScrollY()) * 0.5F);
    }
}
