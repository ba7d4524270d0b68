/*
 * Blocks its calling thread until MainActivity reports a loaded profile. It then posts the
 * captured sign-up values (username, password, alias, gender, photo and thumbnail URIs, bio and
 * token) to the UI thread as a DelayedUiAction.
 */
package app.callbacks;

import android.net.Uri;

import com.dranenix.dranenix.activity.MainActivity;

public final class DelayedUiTask implements Runnable {
    public final MainActivity activity;
    public final String bio;
    public final String username;
    public final String password;
    public final String alias;
    public final String gender;
    public final Uri photoUri;
    public final Uri thumbUri;
    public final String token;

    public DelayedUiTask(MainActivity activity, String username, String password, String alias, String gender, Uri photoUri, Uri thumbUri, String bio, String token) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.alias = alias;
        this.gender = gender;
        this.photoUri = photoUri;
        this.thumbUri = thumbUri;
        this.bio = bio;
        this.token = token;
    }

    @Override
    public final void run() {

        // Wait until the profile is ready before handing over to the UI thread.
        while (!activity.hasProfile) {
            try {
                // Polls every 4 ms. The loop ends once hasProfile turns true, or on an interrupt.
                Thread.sleep(4L);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag so code further up the thread can see it. The return
                // means no DelayedUiAction is posted.
                Thread.currentThread().interrupt();
                return;
            }
        }

        // Only reached once hasProfile is true. The action runs later on the UI thread, not on
        // this one.
        activity.runOnUiThread(new DelayedUiAction(activity, username, password, alias, gender, photoUri, thumbUri, bio, token));
    }
}
