/*
 * Background job that reads a picked image and its thumbnail fully into memory, wraps both as
 * OkHttp request bodies, decodes the image to a Bitmap and hands everything to a PhotoUploadTask
 * posted on the UI thread. Read errors are reported to Crashlytics as non-fatal, and nothing is
 * posted. The finally block closes whatever streams were opened.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.RequestBody;

//get byte array for image
public final class SettingsImageCopyTask implements Runnable {
    //Final vars
    public final SettingsActivity activity;
    public final String sourcePath;
    public final String thumbPath;
    public final String targetPath;

    @Override
    public void run() {
        // From Android 10 (Q) on, the stored strings are parsed as URIs; on older versions they
        // are treated as file paths. Callers must pass the form that fits the device.
        @SuppressLint("ObsoleteSdkInt") final Uri loadUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(sourcePath) : Uri.fromFile(new File(sourcePath));
        @SuppressLint("ObsoleteSdkInt") final Uri loadThumb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse(thumbPath) : Uri.fromFile(new File(thumbPath));

        InputStream bytesFile = null;
        InputStream bytesThumb = null;
        try {
            final ContentResolver cr = activity.context.getContentResolver();
            bytesFile = cr.openInputStream(loadUri);
            bytesThumb = cr.openInputStream(loadThumb);

            final ByteArrayOutputStream fileOut = new ByteArrayOutputStream();
            final byte[] fileBuffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1. A 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes, then the end marker.
            while (true) {
                int read = bytesFile.read(fileBuffer);
                if (read == -1) {
                    break;
                }
                fileOut.write(fileBuffer, 0, read);
            }
            final byte[] inputData = fileOut.toByteArray();

            final ByteArrayOutputStream thumbOut = new ByteArrayOutputStream();
            final byte[] thumbBuffer = new byte[1024];
            while (true) {
                int read = bytesThumb.read(thumbBuffer);
                if (read == -1) {
                    break;
                }
                thumbOut.write(thumbBuffer, 0, read);
            }
            final byte[] inputThumb = thumbOut.toByteArray();

            // On success, both streams are closed after both have been read fully.
            bytesFile.close();
            bytesThumb.close();

            // A null media type leaves the content type of these bodies unset.
            final RequestBody body = RequestBody.create(inputData, null);
            final RequestBody thumbBody = RequestBody.create(inputThumb, null);
            // BitmapFactory returns null for bytes it cannot decode, and that null is passed on to
            // PhotoUploadTask unchanged.
            @SuppressWarnings("ConstantConditions") final Bitmap bitmap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length);


            activity.runOnUiThread(new PhotoUploadTask(
                    activity,
                    targetPath,
                    bitmap,
                    inputThumb,
                    body,
                    thumbBody
            ));
        } catch (final IOException e) {
            //report non fatal error
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // These run on every path, so a stream opened before a failure is still released; on
            // success they close streams already closed above.
            closeQuietly(bytesFile);
            closeQuietly(bytesThumb);
        }
    }

    /**
     * Null-safe close that swallows IOException, so one failing close doesn't stop the other or
     * replace an exception already thrown.
     */
    private static void closeQuietly(final InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (final IOException ignored) {
        }
    }

    public SettingsImageCopyTask(
            final SettingsActivity activity,
            final String loc,
            final String thumb,
            final String targetPath
    ) {
        this.activity = activity;
        sourcePath = loc;
        thumbPath = thumb;
        this.targetPath = targetPath;
    }
}
