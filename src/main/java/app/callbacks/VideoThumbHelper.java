/*
 * Listens to a LiTr video transformation on TakePicActivity2. It shows progress as a percentage,
 * releases the transformer and finishes with an error result if the transformation fails, and on
 * completion queues UiTask mode 3 and plays the output in the video view. saveThumbnail writes the
 * activity's snapshot bitmap to outputFile as WebP, lowering quality until it fits the size limit,
 * and records the bitmap's average colour as a hex string.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.analytics.TrackTransformationInfo;
import com.dranenix.dranenix.activity.TakePicActivity2;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class VideoThumbHelper implements TransformationListener {
    public final TakePicCallback owner;
    /**
     * This is the transformer itself; it is released on error and handed to PlayerPreparedListener
     * on completion.
     */
    public final MediaTransformer callback;

    public VideoThumbHelper(TakePicCallback owner, MediaTransformer executor) {
        this.owner = owner;
        this.callback = executor;
    }

    public static void saveThumbnail(VideoThumbHelper helper) {
        // The output file is opened before the bitmap check, and it is closed automatically on
        // every path, including the null-bitmap and error exits.
        try (FileOutputStream fileStream = new FileOutputStream(helper.owner.activity.outputFile)) {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
            // Above API 29 the explicit lossy WebP format is used; older versions keep plain WEBP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                format = Bitmap.CompressFormat.WEBP_LOSSY;
            }

            int size = 5000;
            // Quality starts at 105 because it is lowered before the first encode, so the first
            // attempt uses 100. The loop stops once quality reaches 5, so the final quality is
            // always between 5 and 100.
            int quality = 105;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (helper.owner.activity.snapshotBitmap == null) {
                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                StringBuilder message = new StringBuilder();
                message.append("Video Thumb is NULL again. Please fix this.");
                reporter.recordException(new Throwable(message.toString()));
                Intent intent = new Intent();
                intent.putExtra("error", true);
                helper.owner.activity.setResult(0, intent);
                helper.owner.activity.finish();
            } else {
                // Lower the quality in steps of 5 until the encoded thumbnail is below 5000 bytes
                while (size >= 5000 && quality > 5) {
                    try {
                        // The buffer is reset before each attempt so the measured size covers only
                        // the latest encode.
                        buffer.flush();
                        buffer.reset();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    quality -= 5;
                    helper.owner.activity.snapshotBitmap.compress(format, quality, buffer);
                    size = buffer.toByteArray().length;
                }

                // The file is written once, at the last quality the loop tried. If even quality 5
                // is 5000 bytes or more, that version is written anyway.
                helper.owner.activity.snapshotBitmap.compress(format, quality, fileStream);
                int color = TakePicActivity2.averageColor(helper.owner.activity.snapshotBitmap);
                // Masking with 16777215 drops the alpha byte and keeps six RGB hex digits; for
                // example, 0xFF336699 becomes "#336699".
                helper.owner.activity.colorHex = String.format("#%06X", color & 16777215);
            }
        } catch (FileNotFoundException e) {
            // A missing output file ends the screen with result 0 and the error extra, the same
            // way as a null bitmap. Other IOExceptions, such as one raised while closing the
            // stream, are only reported.
            FirebaseCrashlytics.getInstance().recordException(e);
            Intent intent = new Intent();
            intent.putExtra("error", true);
            helper.owner.activity.setResult(0, intent);
            helper.owner.activity.finish();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void onStarted(String id) {
    }

    public void onCompleted(String id, List<TrackTransformationInfo> infos) {
        UiTask task = new UiTask(this, 3);

        try {
            // If the executor has been shut down, UiTask is skipped, but playback of the output
            // below still starts.
            this.owner.activity.executor.execute(task);
        } catch (RejectedExecutionException e) {
        }

        // The output is played from tempFile; PlaybackErrorListener and PlayerPreparedListener
        // take over from here.
        Uri videoUri = Uri.fromFile(this.owner.activity.tempFile);
        this.owner.activity.binding.vvMain.setVideoURI(videoUri);
        this.owner.activity.binding.vvMain.setVisibility(View.VISIBLE);
        this.owner.activity.binding.vvMain.setOnErrorListener(new PlaybackErrorListener(this));
        this.owner.activity.binding.vvMain.setOnPreparedListener(new PlayerPreparedListener(this, this.callback));
    }

    public void onCancelled(String id, List<TrackTransformationInfo> infos) {
    }

    public void onError(String id, Throwable cause, List<TrackTransformationInfo> infos) {
        // The transformer is released before the activity finishes with result 0 and the error
        // flag, which the calling screen can check.
        this.callback.release();
        Intent intent = new Intent();
        intent.putExtra("error", true);
        this.owner.activity.setResult(0, intent);
        this.owner.activity.finish();
    }

    public void onProgress(String id, float progress) {
        // Progress runs from 0 to 1 and is truncated to a whole percent; for example, 0.375 shows
        // as "37%".
        this.owner.activity.binding.progressText.setText(MessageFormat.format("{0}%", (int) (progress * 100.0F)));
    }
}
