// Stand-in for com.google.android.play:core ReviewManagerFactory. The manager it gives answers the
// review request at once and finishes the flow without showing anything, as the real one does
// when the review quota is used up.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.CompletedTask;
import com.google.android.play.core.tasks.Task;

/** Creates the ReviewManager. */
public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return CompletedTask.forResult(new ReviewInfo() {});
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return CompletedTask.forResult(null);
            }
        };
    }
}
