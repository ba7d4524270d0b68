/*
 * Background task that prepares a story upload. When the network state reports status 1, it turns
 * the source and destination paths into URIs, opens an input stream on each through the content
 * resolver, waits for the activity's loading flag to clear, and posts ChatImageUploadTask with
 * both streams and the story fields to the UI thread. An IOException is reported to Crashlytics
 * and a UI task is posted; when offline a different UI task is posted.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;

import com.dranenix.dranenix.activity.StoriesManagerActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.SessionStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class StoryPreprocessTask implements Runnable {

	public final StoriesManagerActivity activity;
	public final String sourcePath;
	public final String destPath;
	public final String title;
	public final String description;
	public final String tag;
	public final String category;
	public final String extra;

	public StoryPreprocessTask(StoriesManagerActivity activity, String sourcePath, String destPath,
							   String title, String description, String tag, String category,
							   String extra) {
		this.activity = activity;
		this.sourcePath = sourcePath;
		this.destPath = destPath;
		this.title = title;
		this.description = description;
		this.tag = tag;
		this.category = category;
		this.extra = extra;
	}

	@Override
	public void run() {
		StoriesManagerActivity activity = this.activity;
		String sourcePath = this.sourcePath;
		String destPath = this.destPath;
		String title = this.title;
		String description = this.description;
		String tag = this.tag;
		String category = this.category;
		String extra = this.extra;
		// The start time is taken before the network check, so the logged figure includes stream
		// opening and the wait for loading.
		long startTime = System.currentTimeMillis();
		if (SessionStore.getNetworkState(activity.context).status == 1) {
			Uri source, destination;
			// On Android 10 (Q) and later the paths are parsed as URI strings; on older versions
			// they are treated as file paths and wrapped as file URIs.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				source = Uri.parse(sourcePath);
				destination = Uri.parse(destPath);
			} else {
				source = Uri.fromFile(new File(sourcePath));
				destination = Uri.fromFile(new File(destPath));
			}
			try {
				ContentResolver contentResolver = activity.context.getContentResolver();
				// On success both streams are passed on while still open. They are not closed here.
				InputStream is = contentResolver.openInputStream(source);
				InputStream dis;
				try {
					dis = contentResolver.openInputStream(destination);
				} catch (IOException e) {
					// If the second open fails, the first stream is closed before the exception is
					// rethrown to the outer catch.
					closeQuietly(is);
					throw e;
				}
				// Wait until the activity has finished loading
				while (activity.isLoading.get()) {
					try {
						// The thread polls every 4 ms with no time limit until the loading flag
						// clears.
						Thread.sleep(4);
					} catch (InterruptedException e) {
						// Restoring the interrupt status keeps it visible to code further up this
						// thread; both streams are closed because no task will take them over.
						Thread.currentThread().interrupt();
						closeQuietly(is);
						closeQuietly(dis);
						return;
					}
				}
				// Once posted, the two open streams belong to ChatImageUploadTask.
				activity.runOnUiThread(
						new ChatImageUploadTask(
								activity,
								source,
								destination,
								title,
								is,
								dis,
								description,
								tag,
								category,
								extra));
			} catch (IOException exception) {
				// A failure on the first open needs no cleanup, since no stream was opened yet.
				FirebaseCrashlytics.getInstance().recordException(exception);
				activity.runOnUiThread(new com.appodeal.ads.utils.u_2(activity, 9));
			}
		} else {
			activity.runOnUiThread(new com.appodeal.ads.utils.v_2(activity, 4));
		}
		// The elapsed time is logged on every path except interruption, including offline and failure.
		android.util.Log.d("RandoTimer", new StringBuilder("Preprocess saved --> ").append(System.currentTimeMillis() - startTime)
				.append("ms").toString());
	}

	/**
	 * Closes a stream while ignoring both null and any IOException from close, so cleanup on an
	 * error path never throws.
	 */
	private static void closeQuietly(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		}
	}
}
