/*
 * Bundles four MainActivity jobs behind one Runnable, chosen by kind. Kind 0 stops the retry
 * timer, blocks its thread until hasProfile is true, clears notifications and posts
 * MainStartupTask kind 2 to the UI thread. Kind 1 focuses the message field and toggles the soft
 * keyboard. Kind 2 sets the avatar placeholder from userGender. Any other kind shows a notice
 * dialog that cannot be cancelled.
 */
package app.callbacks;

import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.Timer;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Timer timer = activity.retryTimer;
                if (timer != null) {
                    // cancel stops future runs and purge drops cancelled tasks from the timer's
                    // queue. Clearing the field makes a second run skip this block.
                    timer.cancel();
                    activity.retryTimer.purge();
                    activity.retryTimer = null;
                }
                // Wait until the profile is ready.
                while (!activity.hasProfile) {
                    try {
                        // Polls every 4 ms; an interrupt ends the wait.
                        Thread.sleep(4);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        // Returns before cancelNotifications and before MainStartupTask is posted.
                        return;
                    }
                }
                activity.cancelNotifications(true);
                activity.runOnUiThread(new MainStartupTask(activity, 2));
                return;
            case 1:
                activity.binding.messageInput.requestFocus();
                ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            case 2:
                // Only "H" and "M" pick a silhouette; any other value leaves avatarImage
                // unchanged.
                if (activity.userGender.equals("H")) {
                    com.bumptech.glide.Glide.with(activity.context).load(activity.silhouetteManMiniDrawable).into(activity.binding.avatarImage);
                }
                if (activity.userGender.equals("M")) {
                    com.bumptech.glide.Glide.with(activity.context).load(activity.silhouetteWomanMiniDrawable).into(activity.binding.avatarImage);
                    return;
                }
                return;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.respect));
                String string = activity.getString(R.string.respect2);
                builder.setMessage(string);
                builder.setPositiveButton(activity.getString(R.string.ok), new EmptyDialogClickListener());
                // Back presses and outside taps do not dismiss the dialog; only the OK button,
                // wired to EmptyDialogClickListener, closes it.
                builder.setCancelable(false);
                // A finishing activity gets no dialog, and activity.alertDialog keeps its previous
                // value.
                if (!activity.isFinishing()) {
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                    return;
                }
                return;
        }
    }
}
