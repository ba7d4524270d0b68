package app.dispatch;

import android.os.Handler;

import androidx.work.impl.background.systemalarm.c_2;

import callbacks.MainActivityCompanion;
import app.callbacks.SettingsCallback2;
import app.callbacks.SettingsRequestCallback2;
import app.callbacks.StickerUploadCallback;
import callbacks.StoriesManagerCompanion;
import app.callbacks.StoriesRequestCallback;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import g2.l_2;

import h2.d0_2;

import java.util.concurrent.atomic.AtomicLong;

import app.session.UserDataStore;

import x1.h_2;

/** Runs one of several deferred tasks; {@code kind} selects which one. */
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 4 pick a branch; any other value takes the default branch. The target must be of
     * the type that branch casts to, or run throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    c_2 command = (c_2) this.target;
                    // The i guard makes this branch act once: i becomes 1 before any work, so
                    // later runs only log.
                    if (command.i == 0) {
                        command.i = 1;
                        h_2.d().a(c_2.o, "onAllConstraintsMet for " + command.e);
                        // When this returns false, d() is called and no timer is started.
                        if (!command.f.f.g(command.n, null)) {
                            command.d();
                            break;
                        } else {
                            d0_2 timer = command.f.e;
                            l_2 workKey = command.e;
                            // Locking timer.d keeps the two map entries and the delayed post
                            // together for workKey.
                            synchronized (timer.d) {
                                h_2.d().a(d0_2.e, "Starting timer for " + workKey);
                                timer.a(workKey);
                                // The timeout task is posted 600000 ms, that is 10 minutes, after
                                // this point.
                                d0_2.b_2 timeoutTask = new d0_2.b_2(timer, workKey);
                                timer.b.put(workKey, timeoutTask);
                                timer.c.put(workKey, command);
                                ((Handler) timer.a.a).postDelayed(timeoutTask, 600000);
                            }
                        }
                    } else {
                        h_2.d().a(c_2.o, "Already started work for " + command.e);
                        break;
                    }
                }
                break;
            case 1:
                com.appodeal.ads.services.stack_analytics.crash_hunter.a_2 crashHunter =
                        (com.appodeal.ads.services.stack_analytics.crash_hunter.a_2) this.target;
                int i = com.appodeal.ads.services.stack_analytics.crash_hunter.a_2.k;
                bf.l_2.f(crashHunter, "this$0");
                // Swaps in a fresh counter at zero and clears the flag on the same object.
                crashHunter.g = new AtomicLong(0L);
                crashHunter.h.set(false);
                break;
            case 2:
                MainActivity mainActivity = ((StickerUploadCallback) this.target).activity;
                String userNotFound = mainActivity.getString(R.string.userNotFound);
                MainActivityCompanion mainCompanion = MainActivity.companion;
                mainActivity.showMessage(userNotFound);
                break;
            case 3:
                SettingsRequestCallback2 callback2 = (SettingsRequestCallback2) this.target;
                String settingsError = callback2.activity.getString(R.string.generic_error);
                int requestCode = SettingsActivity.REQUEST_CODE;
                callback2.activity.showError(settingsError);
                // The action button is enabled again and the progress view is hidden (8 is
                // View.GONE) so the request can be retried.
                callback2.activity.binding.actionButton.setEnabled(true);
                callback2.activity.binding.actionProgress.setVisibility(8);
                break;
            case 4:
                SettingsCallback2 callback = (SettingsCallback2) this.target;
                // The pending choice is applied to the field first, so the value that gets stored
                // matches it.
                callback.activity.genderPreference = callback.activity.pendingGenderPreference;
                callback.activity.sessionManager.setString(
                        UserDataStore.genderPref, callback.activity.genderPreference);
                callback.activity.binding.genderLoadingView.setVisibility(8);
                // Loading view hidden (8 is GONE), content view shown (0 is VISIBLE).
                callback.activity.binding.genderContentView.setVisibility(0);
                callback.activity.showError((callback.activity.getString(R.string.updated)));
                break;
            default:
                StoriesManagerActivity activity =
                        ((StoriesRequestCallback) this.target).activity;
                String storiesError = activity.getString(R.string.generic_error);
                StoriesManagerCompanion storiesCompanion = StoriesManagerActivity.companion;
                activity.showError(storiesError);
                break;
        }
    }
}
