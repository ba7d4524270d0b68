/*
 * Sets the navigation bar of the main activity's window to the colour fixed at construction; as a
 * Runnable it can be posted to the thread that owns the window.
 */
package app.callbacks;

import android.app.Activity;

import com.dranenix.dranenix.activity.MainActivity;

public final class NavigationBarColorRunnable implements Runnable {

    public final int color;
    public final MainActivity activity;

    public NavigationBarColorRunnable(MainActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.getWindow().setNavigationBarColor(color);
    }
}
