package app.tasks;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import app.callbacks.StoryUploadCallback;

/**
 * Background step after a story was published: the thumbnail file that the camera screen wrote
 * only for the upload is deleted (a file path, or a content uri from Android Q on). The image
 * itself stays: it is the user's picture and the stories grid keeps showing it from imageUri.
 */
public final class MediaUploadRunnable implements Runnable {
    public final StoryUploadCallback callback;
    public final Uri imageUri;
    public final Uri thumbUri;
    public final int kind;

    public MediaUploadRunnable(StoryUploadCallback callback, Uri imageUri, Uri thumbUri, int kind) {
        this.callback = callback;
        this.imageUri = imageUri;
        this.thumbUri = thumbUri;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (thumbUri != null && !thumbUri.equals(imageUri)) {
            delete(thumbUri);
        }
    }

    public final void delete(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                callback.activity.context.getContentResolver().delete(uri, null, null);
            } else if (uri.getPath() != null) {
                new File(uri.getPath()).delete();
            }
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
