/*
 * Either prepares the output file for a new video or shows a storage-permission error, picked by
 * actionType. Mode 0 builds a timestamped VID_ mp4 path in a named subfolder of the Movies folder,
 * creates any missing parent folders, posts TakePicRunnable2 mode 0 to the UI thread and logs the
 * time taken. Any other value shows a long red snackbar and backs out of the screen.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import com.nispok.snackbar.Snackbar;

import java.io.File;
import java.util.Date;

public final class VideoFileCreator implements Runnable {
	public final TakePicActivity2 activity;
	public final int actionType;

	public VideoFileCreator(final TakePicActivity2 activity, final int actionType) {
		this.actionType = actionType;
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (actionType) {
			default:
				final Context appContext = activity.appContext;
				final Snackbar err = Snackbar.with(appContext);
				err.text(activity.getString(R.string.storagePermissionDenied));
				err.textColor(Color.WHITE);
				err.duration(Snackbar.SnackbarDuration.LENGTH_LONG);
				err.color(Color.RED);
				err.show(activity);
				activity.onBackPressed();
				break;
			case 0:
				long timer = System.currentTimeMillis();
				activity.fileName = activity.timestampFormat.format(new Date());
				// From API 30 up, the public Movies directory is asked for directly; older
				// versions join the external storage root with the Movies name. Both give a path
				// ending in Movies/folderName/VID_fileName.mp4.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					activity.cacheFile = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)).append(File.separator).append(activity.folderName).append("/VID_").append(activity.fileName).append(".mp4").toString());
				} else {
					activity.cacheFile = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(Environment.DIRECTORY_MOVIES).append(File.separator).append(activity.folderName).append("/VID_").append(activity.fileName).append(".mp4").toString());
				}
				final File parent = activity.cacheFile.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				// fileName and cacheFile are set before posting, so TakePicRunnable2 reads both on
				// the UI thread.
				activity.runOnUiThread(new TakePicRunnable2(activity, 0));
				// Logs the elapsed time; a start at 1000 and an end at 1025 logs "25ms".
				Log.d("RandoTimer", new StringBuilder().append("(Second Thread) Time saved --> ").append(System.currentTimeMillis() - timer).append("ms").toString());
			break;
		}
	}
}
