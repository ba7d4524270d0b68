// Stand-in for com.google.android.play:core ReviewInfo: the token of one review flow.
package com.google.android.play.core.review;

/** Opaque handle returned by requestReviewFlow(). */
public abstract class ReviewInfo {
}
