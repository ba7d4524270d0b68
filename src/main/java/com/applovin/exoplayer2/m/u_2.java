package com.applovin.exoplayer2.m;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * UI step posted by WelcomeSignUpActivity's Google sign-in reply (tag 3, the only tag built): the
 * server has no account for this Google mail, so the start screen comes back with the mail filled
 * in and the sign-up goes on with it; the user chooses a password at its last step.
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
                activity.binding.mailET.setText((String) value);
                return;
            }
        }
    }
}
