package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

import logging.PlayLogger;
import review.InAppReviewManager;
import review.InAppReviewService;
import review.ReviewUnavailableException;
import reviewservice.ReviewRequestRunnable;
import tasks.ListenerQueue;
import tasks.ReviewTask;
import tasks.ReviewTaskSource;

/**
 * Dismisses the dialog and requests an in-app review. Both branches produce a ReviewTask that gets
 * the same completion listener.
 */
public final class InAppReviewClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public InAppReviewClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Context c = activity.context;
		// Falls back to the given context when getApplicationContext() returns null.
		final InAppReviewManager manager = new InAppReviewManager(new InAppReviewService(c.getApplicationContext() != null ? c.getApplicationContext() : c));
		final InAppReviewService service = manager.service;
		final PlayLogger logger = InAppReviewService.LOGGER;
		logger.info("requestInAppReview (%s)", service.packageName);
		final ReviewTask request;
		// Without a connection, the request fails at once with ReviewUnavailableException instead
		// of being posted.
		if (service.connection == null) {
			logger.error("Play Store app is either not installed or not the official version");
			final ReviewUnavailableException error = new ReviewUnavailableException();
			request = new ReviewTask();
			// Complete the task right away with the failure and notify its listeners
			synchronized (request.lock) {
				// A task may be completed only once; a second completion throws.
				if (request.complete) {
					throw new IllegalStateException("Task is already complete");
				}
				request.complete = true;
				request.exception = error;
			}
			((ListenerQueue) request.listeners).flush(request);
		} else {
			final ReviewTaskSource source = new ReviewTaskSource();
			service.connection.post(new ReviewRequestRunnable(service, source, source), source);
			request = source.task;
		}
		request.addOnCompleteListener(new com.applovin.exoplayer2.a.v_2(activity, manager));
	}
}
