package com.applovin.exoplayer2.m;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * UI step posted by WelcomeSignUpActivity's Google sign-in reply (tag 3, the only tag built): the
 * server knows this mail as a password account, so the start screen comes back, switches to the
 * login form and fills in the mail; the user only types the password.
 */
public final class u_2 implements Runnable {
    public final int tag;
    public final Object owner;
    public final Object value;

    public u_2(int tag, Object owner, Object value) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (tag) {
            default: {
                final WelcomeSignUpActivity activity = ((WelcomeSignUpActivity.SignUpCallback) owner).activity;
                WelcomeSignUpActivity.showInitialViews(activity);
                // The login button of the start screen turns the form into the login form.
                activity.binding.passwordLogin.performClick();
                activity.binding.mailET.setText((String) value);
                activity.binding.passwordET.requestFocus();
                return;
            }
        }
    }
}
