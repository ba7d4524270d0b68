package com.dranenix.dranenix.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * One-time background check queued by WelcomeSetupRunnable each time the sign-up screen is set up.
 * Nothing is left to check on this build, so the work simply succeeds.
 */
public final class CheckSecurity extends Worker {

    public CheckSecurity(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
