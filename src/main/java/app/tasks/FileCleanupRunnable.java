package app.tasks;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.callbacks.StoryUploadCallback;

import java.io.File;
import java.util.List;

// Runs one of several small tasks; kind selects which one.
public final class FileCleanupRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    /**
     * kind picks the case in run(). Only kind 2 (deleting a story's two files) does anything.
     */
    public FileCleanupRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                StoryUploadCallback storyUploadCallback = (StoryUploadCallback) this.target;
                Uri uri = (Uri) this.argument;
                Uri uri2 = (Uri) this.extra;
                storyUploadCallback.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // On API 29 (Android 10) and above, the files are removed through the
                // ContentResolver. Older versions delete them by file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = storyUploadCallback.activity.context.getContentResolver();
                    // Both deletes run unconditionally, and their row counts are ignored.
                    contentResolver.delete(uri, null, null);
                    contentResolver.delete(uri2, null, null);
                } else {
                    File file = new File(uri.getPath());
                    // The uri2 file is deleted first. Both deletes always run, and the log is
                    // written only when both deletes succeed.
                    if (new File(uri2.getPath()).delete() & file.delete()) {
                        Log.d("AppLog", "Thumb Deleted");
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Story delete saved --> ");
                // The elapsed time covers only the deletions, not the logging.
                sb.append(System.currentTimeMillis() - currentTimeMillis);
                sb.append("ms");
                Log.d("AppTimer", sb.toString());
                return;
            }
        }
    }
}
