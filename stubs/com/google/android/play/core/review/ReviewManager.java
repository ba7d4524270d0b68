// Stand-in for com.google.android.play:core ReviewManager (the in-app review needs the Play Store).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/** Requests and launches the in-app review flow. */
public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
