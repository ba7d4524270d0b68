/*
 * On a dialog button press, dismisses the dialog and requests an in-app review flow, passing the
 * activity and the review manager to a completion listener that handles the result. The
 * application context is preferred, and the activity's context is used when that is null.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public final class InAppReviewClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public InAppReviewClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Context c = activity.context;
		final ReviewManager manager = ReviewManagerFactory.create(c.getApplicationContext() != null ? c.getApplicationContext() : c);
		final Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(new com.applovin.exoplayer2.a.v_2(activity, manager));
	}
}
