/*
 * Worker for the photo screen. Id 0 decodes the image at rawUri and posts it to the UI through
 * BitmapUpdateRunnable, closing the activity as canceled if reading fails. Any other id shows a
 * storage permission denied snackbar and backs out of the screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nispok.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;

public final class TakePicRunnable implements Runnable {
    //Final vars
    public final int callbackId;
    public final TakePicActivity2 activity;

    @Override
    public void run() {
        switch (callbackId) {
            case 0:
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (final InputStream in = activity.getContentResolver().openInputStream(activity.rawUri)) {
                    // decodeStream yields null for data it can't decode, and that null is posted
                    // as is.
                    final Bitmap flipped = BitmapFactory.decodeStream(in);
                    activity.runOnUiThread(new BitmapUpdateRunnable(activity, flipped, 0));
                } catch (SecurityException | IOException ex) {
                    //report non fatal error
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    //kill activity
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }
                break;
            default:
                final Context c = activity.appContext;
                //show alert
                final Snackbar alert = Snackbar.with(c);
                alert.text(activity.getString(R.string.storagePermissionDenied));
                // -1 is the color int 0xFFFFFFFF, so the text is opaque white on the red bar.
                alert.textColor(-1);
                alert.duration(Snackbar.SnackbarDuration.LENGTH_LONG);
                alert.color(Color.RED);
                alert.show(activity);
                //nothing else to do, exit
                activity.onBackPressed();
                break;
        }
    }

    public TakePicRunnable(final TakePicActivity2 activity, final int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }
}
