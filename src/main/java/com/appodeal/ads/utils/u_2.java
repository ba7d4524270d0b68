package com.appodeal.ads.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.nispok.snackbar.Snackbar;

import app.callbacks.LanguageUpdateCallback;
import app.callbacks.ResponseCloseCallback;
import app.callbacks.SignUpResponseCallback;
import app.callbacks.TracksResponseCallback;
import app.callbacks.UploadCallback2;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 3 (FullProfileActivity, subscribe
 * failed): subscribe spinner off, button back, offline notice; 6 (UploadCallback2, partner gone):
 * user-not-found message; 7 (ResponseCloseCallback, 200): "updated" notice; 8
 * (LanguageUpdateCallback, failure): offline notice; 9 (StoriesManagerActivity, story files not
 * readable): generic error; 10 (TracksResponseCallback, unreadable reply): song spinner off,
 * generic error; 11 (SignUpResponseCallback, error code): first sign-up views back, generic error.
 */
public final class u_2 implements Runnable {
    public final Object c;
    public final int d;

    public u_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    /**
     * The white-on-dark notice the app shows on screens without their own error method.
     */
    public static void notice(Activity activity, String text) {
        Snackbar.with(activity.getApplicationContext())
                .text(text)
                .textColor(Color.WHITE)
                .color(Color.parseColor("#1d1d1d"))
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                .show(activity);
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 3: {
                FullProfileActivity activity = (FullProfileActivity) this.c;
                activity.binding.subscribeLoading.setVisibility(View.GONE);
                activity.binding.subscribeImageBtn.setVisibility(View.VISIBLE);
                notice(activity, activity.getString(R.string.noInternetConnection));
                return;
            }
            case 6: {
                UploadCallback2 callback = (UploadCallback2) this.c;
                callback.activity.showMessage(callback.activity.getString(R.string.userNotFound));
                return;
            }
            case 7: {
                ResponseCloseCallback callback = (ResponseCloseCallback) this.c;
                callback.activity.showMessage(callback.activity.getString(R.string.updated));
                return;
            }
            case 8: {
                LanguageUpdateCallback callback = (LanguageUpdateCallback) this.c;
                callback.activity.showError(callback.activity.getString(R.string.noInternetConnection));
                return;
            }
            case 9: {
                StoriesManagerActivity activity = (StoriesManagerActivity) this.c;
                activity.showError(activity.getString(R.string.generic_error));
                return;
            }
            case 10: {
                TracksResponseCallback callback = (TracksResponseCallback) this.c;
                callback.activity.binding.loadingSongs.setVisibility(View.GONE);
                notice(callback.activity, callback.activity.getString(R.string.generic_error));
                return;
            }
            default: {
                SignUpResponseCallback callback = (SignUpResponseCallback) this.c;
                WelcomeSignUpActivity.showInitialViews(callback.activity);
                notice(callback.activity, callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
