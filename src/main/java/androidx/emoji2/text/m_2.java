package androidx.emoji2.text;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import java.io.File;

import app.callbacks.FadeOutTimer;
import app.util.SessionStore;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 5 (FullProfileActivity, tutorial
 * not seen yet): shows the profile tutorial, which FadeOutTimer fades out and marks as seen; 6
 * (SettingsActivity.ResponseCallback, error code): showLoadError; 7 (TakePicActivity2
 * cleanupTask, on the executor after a capture is discarded): deletes that capture's files; 8
 * (WelcomeSignUpActivity.preloadEmoji, on the executor): runs the emoji counter once so its
 * first real use on the UI thread is fast.
 */
public final class m_2 implements Runnable {
    public final Object c;
    public final int d;

    public m_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    public static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void delete(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            resolver.delete(uri, null, null);
        } catch (RuntimeException ignored) {
            // Already gone or not ours to delete.
        }
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 5: {
                FullProfileActivity activity = (FullProfileActivity) this.c;
                activity.binding.profileTutorial.setAlpha(1.0f);
                activity.binding.profileTutorial.setVisibility(View.VISIBLE);
                new FadeOutTimer(activity).start();
                return;
            }
            case 6: {
                SettingsActivity.showLoadError(((SettingsActivity.ResponseCallback) this.c).activity);
                return;
            }
            case 7: {
                TakePicActivity2 activity = (TakePicActivity2) this.c;
                delete(activity.cacheFile);
                delete(activity.tempFile);
                delete(activity.outputFile);
                delete(activity.photoFile);
                delete(activity.thumbFile);
                ContentResolver resolver = activity.appContext.getContentResolver();
                delete(resolver, activity.photoUri);
                delete(resolver, activity.thumbUri);
                return;
            }
            default: {
                SessionStore.countEmoji("\uD83D\uDE00");
                return;
            }
        }
    }
}
