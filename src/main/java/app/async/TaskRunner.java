/*
 * Runs one deferred job, chosen by the integer kind given at construction, with target and payload
 * cast to the types that kind expects. Kind 0 completes a TaskCompletionSource from a Callable.
 * Kind 1 opens the activity's Realm asynchronously, and kind 2 starts an async Realm transaction
 * for a chat message. Kind 3 installs a new blocked-user list, kind 4 sets up LiTr transcoding of
 * a recorded video, and any other value shows the outcome of an HTTP response on a
 * SignUpCallback's activity. Instances share no state, and each branch works only on objects
 * reached through target and payload.
 */
package app.async;

import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.callbacks.ActivityLatchTransaction;
import app.callbacks.SignUpCallback;
import app.callbacks.TakePicCallback;
import app.callbacks.VideoThumbHelper;
import db.ChatMessage;
import app.util.SessionStore;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TrackTransform;
import com.linkedin.android.litr.codec.MediaCodecDecoder;
import com.linkedin.android.litr.codec.MediaCodecEncoder;
import com.linkedin.android.litr.exception.MediaSourceException;
import com.linkedin.android.litr.exception.MediaTargetException;
import com.linkedin.android.litr.io.MediaExtractorMediaSource;
import com.linkedin.android.litr.io.MediaMuxerMediaTarget;
import com.linkedin.android.litr.io.MediaRange;
import com.linkedin.android.litr.render.AudioRenderer;
import com.linkedin.android.litr.render.GlVideoRenderer;
import com.linkedin.android.litr.render.Renderer;
import com.nispok.snackbar.Snackbar;
import db.BlockedUser;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run, and values outside 0 to 4 fall to the default branch. A target or
     * payload of a type other than the one that branch expects fails with ClassCastException when
     * run executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunner(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Callable loader = (Callable) this.target;

                TaskCompletionSource item = (TaskCompletionSource) this.payload;


                // Throws NullPointerException when target is null, before the completion source is
                // touched, so the task is then never completed.
                loader.getClass();
                try {
                    // The callable's return value, null included, becomes the task result. Any
                    // Exception instead completes the task exceptionally, while an Error
                    // propagates out of run.
                    item.setResult(loader.call());
                } catch (Exception ex) {
                    item.setException(ex);
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;

                CountDownLatch item = (CountDownLatch) this.payload;


                // open the realm asynchronously with the activity's configuration
                RealmConfiguration realmConfiguration;
                realmConfiguration = mainActivity.realmConfiguration;
                // The latch is handed to the callback object rather than counted down here, so
                // this branch returns before the Realm is open.
                ActivityLatchTransaction mMain = new ActivityLatchTransaction(mainActivity, item);
                // A missing configuration fails at once with IllegalArgumentException on this
                // thread. The callback is built but never registered in that case.
                if (realmConfiguration == null) {
                    throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
                } else {
                    Realm.getInstanceAsync(realmConfiguration, mMain);
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;

                ChatMessage item = (ChatMessage) this.payload;


                // Shared by the two callbacks below so one can see what the other recorded, and it
                // starts false for every message.
                AtomicBoolean isSent = new AtomicBoolean(false);

                // When the activity's Realm is already closed, the message is skipped and neither
                // callback runs. The third argument leaves out an error callback.
                if (!mainActivity.realm.isClosed()) {
                    mainActivity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.f_2(
                            mainActivity, item, isSent), new com.applovin.exoplayer2.a.e0_2(
                            mainActivity, isSent, item), null);
                }
                return;
            }
            case 3: {
                MainActivity.BlockedUsersLoader mainActivity = (MainActivity.BlockedUsersLoader) this.target;
                List<BlockedUser> blockedUsers2 = (List<BlockedUser>) this.payload;


                // A fresh list is assigned rather than the payload itself, so later changes to the
                // payload list do not reach the activity's field. A null payload throws
                // NullPointerException in addAll, after the field has already been replaced by an
                // empty list.
                mainActivity.outer.blockedUsers2 = new ArrayList<>();
                mainActivity.outer.blockedUsers2.addAll(blockedUsers2);
                // The refresh runs only after the new list is fully filled.
                mainActivity.outer.refreshRoomStates();
                break;
            }
            case 4: {
                TakePicCallback takePicCallback = (TakePicCallback) this.target;
                com.otaliastudios.cameraview.VideoResult videoResult = (com.otaliastudios.cameraview.VideoResult) this.payload;

                long startTime = System.currentTimeMillis();

                /* compress video */

                int startResWidth = videoResult.getSize().getWidth();
                int startResHeight = videoResult.getSize().getHeight();

                // Width is capped at 720 and height is scaled by the same ratio using integer
                // division. For example, 1080 by 1920 becomes 720 by 1920*720/1080 = 1280, while
                // 640 by 480 is kept unchanged. A zero source width throws ArithmeticException.
                int endResWidth = Math.min(startResWidth, 720);
                int endResHeight = (startResHeight * endResWidth) / startResWidth;

                final MediaTransformer VIDEO_TRANSCODER = new MediaTransformer(takePicCallback.activity.appContext);
                // H.264 output at 2,048,000 bits per second with a key frame every 5 seconds. Only
                // video tracks use this format.
                MediaFormat outputFormat = new MediaFormat();
                outputFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2048 * 1000);
                outputFormat.setInteger(MediaFormat.KEY_WIDTH, endResWidth);
                outputFormat.setInteger(MediaFormat.KEY_HEIGHT, endResHeight);
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);

                // Passed as the muted argument of includeTrack, so when the activity's autoSave is
                // true, audio tracks are left out of the output.
                boolean videoIsOrientationAware = takePicCallback.activity.autoSave;

                // Covers the whole input, from time 0 to its end.
                MediaRange mediaRange = new MediaRange(0, Long.MAX_VALUE);

                // On API 30 and later the platform resolves the public Movies and Pictures
                // directories, while older builds append those directory names to the external
                // storage root. Either way tempFile is folderName/VID_fileName_final.mp4 under
                // Movies and outputFile is the matching .webp under Pictures.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    takePicCallback.activity.tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.fileName + "_final.mp4");
                    takePicCallback.activity.outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.fileName + ".webp");
                } else {
                    takePicCallback.activity.tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.fileName + "_final.mp4");
                    takePicCallback.activity.outputFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.fileName + ".webp");
                }

                File compressedDir = takePicCallback.activity.tempFile.getParentFile();
                File webpDir = takePicCallback.activity.outputFile.getParentFile();

                // Missing parent folders are created, and the mkdirs result is not checked.
                if(compressedDir != null)
                {
                    if (!compressedDir.exists())
                        compressedDir.mkdirs();
                }
                if(webpDir != null)
                {
                    if (!webpDir.exists())
                        webpDir.mkdirs();
                }

                // Both files are created empty ahead of transcoding when missing, and an existing
                // file is left as it is.
                if (!takePicCallback.activity.outputFile.exists()) {
                    try {
                        takePicCallback.activity.outputFile.createNewFile();
                    } catch (IOException ignored) {
                        // creation failure is ignored
                    }
                }

                if (!takePicCallback.activity.tempFile.exists()) {
                    try {
                        takePicCallback.activity.tempFile.createNewFile();
                    } catch (IOException ignored) {
                        // creation failure is ignored
                    }
                }

                // The same id goes to transform and, on a setup failure, to onError, so the
                // listener sees one id either way.
                String transformId = SessionStore.generateId();

                // The recorded clip in the activity's cacheFile is the source, and tempFile
                // receives the transcoded output.
                Uri inputPath = Uri.fromFile(takePicCallback.activity.cacheFile);
                Uri outputPath = Uri.fromFile(takePicCallback.activity.tempFile);

                VideoThumbHelper mergedCallback = new VideoThumbHelper(takePicCallback, VIDEO_TRANSCODER);

                MediaExtractorMediaSource mediaSource = null;
                try {
                    mediaSource = new MediaExtractorMediaSource(takePicCallback.activity.appContext, inputPath, mediaRange);
                    int outputTrackCount = 0;
                    // This first pass only counts the kept tracks, because the muxer target needs
                    // the output track count when it is constructed.
                    for (int track = 0; track < mediaSource.getTrackCount(); track++) {
                        MediaFormat trackFormat = mediaSource.getTrackFormat(track);
                        if (includeTrack(trackFormat.containsKey("mime") ? trackFormat.getString("mime") : null, videoIsOrientationAware)) {
                            outputTrackCount++;
                        }
                    }

                    // 1 when the output codec is VP8 or VP9
                    int vpxOutput;
                    // outputFormat was set to AVC above, so this is 0 every time this branch runs.
                    if (outputFormat.containsKey("mime") && (TextUtils.equals(outputFormat.getString("mime"), "video/x-vnd.on2.vp9")
                            || TextUtils.equals(outputFormat.getString("mime"), "video/x-vnd.on2.vp8"))) {
                        vpxOutput = 1;
                    } else {
                        vpxOutput = 0;
                    }

                    // An input whose only tracks are audio, while autoSave is true, leaves nothing
                    // to write. This throw is then handled by the catch below like any other setup
                    // failure.
                    if (outputTrackCount <= 0) {
                        IllegalArgumentException noTracks = new IllegalArgumentException("No output tracks left");
                        throw new MediaTargetException(MediaTargetException.Error.NO_OUTPUT_TRACKS, outputPath, vpxOutput, noTracks);
                    }

                    MediaMuxerMediaTarget mediaTarget = new MediaMuxerMediaTarget(takePicCallback.activity.appContext, outputPath, outputTrackCount, mediaSource.getOrientationHint(), vpxOutput);
                    int trackCount = mediaSource.getTrackCount();
                    List<TrackTransform> mediaTracks = new ArrayList<>(trackCount);
                    // This second pass builds one TrackTransform per kept track using the same
                    // includeTrack test, so its count matches outputTrackCount.
                    for (int track = 0; track < trackCount; track++) {
                        MediaFormat trackFormat = mediaSource.getTrackFormat(track);
                        String mimeType;
                        if (trackFormat.containsKey("mime")) {
                            mimeType = trackFormat.getString("mime");
                        } else {
                            mimeType = null;
                        }
                        if (includeTrack(mimeType, videoIsOrientationAware)) {
                            // Output indices are dense. If source track 1 is a dropped audio
                            // track, source tracks 0 (video) and 2 (other data) become output
                            // tracks 0 and 1.
                            int targetTrack = mediaTracks.size();
                            MediaFormat targetFormat;
                            MediaCodecEncoder encoder;
                            MediaCodecDecoder decoder;
                            Renderer renderer;
                            // mimeType is non-null here because includeTrack rejects null. Video
                            // is decoded, drawn through a GL renderer and re-encoded to
                            // outputFormat.
                            if (mimeType.startsWith("video")) {
                                decoder = new MediaCodecDecoder();
                                GlVideoRenderer videoRenderer = new GlVideoRenderer(null);
                                encoder = new MediaCodecEncoder();
                                targetFormat = outputFormat;
                                renderer = videoRenderer;
                            } else {
                                AudioRenderer audioRenderer;
                                // Audio is decoded and re-encoded through an AudioRenderer tied to
                                // its encoder, with no target format set. Any other kept track
                                // type gets no decoder, encoder or renderer.
                                if (mimeType.startsWith("audio")) {
                                    encoder = new MediaCodecEncoder();
                                    decoder = new MediaCodecDecoder();
                                    audioRenderer = new AudioRenderer(encoder, null);
                                } else {
                                    encoder = null;
                                    decoder = null;
                                    audioRenderer = null;
                                }
                                targetFormat = null;
                                renderer = audioRenderer;
                            }
                            mediaTracks.add(new TrackTransform.Builder(mediaSource, track, mediaTarget).setDecoder(decoder).setRenderer(renderer).setEncoder(encoder).setTargetFormat(targetFormat).setTargetTrack(targetTrack).build());
                        }
                    }
                    // Hands every track transform and the listener to the transformer under
                    // transformId.
                    VIDEO_TRANSCODER.transform(transformId, mediaTracks, mergedCallback, MediaTransformer.GRANULARITY_DEFAULT);
                } catch (MediaSourceException | MediaTargetException videoEx) {
                    // Only source and target setup exceptions arrive here. The source is released
                    // if it was opened, and the listener's onError receives the failure.
                    if (mediaSource != null) {
                        mediaSource.release();
                    }
                    mergedCallback.onError(transformId, videoEx, null);
                }

                // The logged span runs from startTime through path setup, file creation and the
                // transform call.
                long endTime = System.currentTimeMillis();
                Log.d("RandoInfo", "(Second Thread) Time to setup video encoder --> " + (endTime - startTime) + "ms");

                return;
            }
            default: {
                SignUpCallback shareSubjectTask = (SignUpCallback) this.target;
                Response item = (Response) this.payload;
                // The loading spinner is hidden and the next button shown again for every response
                // code.
                shareSubjectTask.activity.binding.spinnerLoading.setVisibility(View.GONE);
                shareSubjectTask.activity.binding.nextBtn.setVisibility(View.VISIBLE);
                // A 404 keeps the user on the current screen with a not-found message. Any other
                // code, 2xx included, first calls onBackPressed and then shows the network-error
                // message.
                if (item.code() == 404) {
                    Snackbar alertDialogBuilder = Snackbar.with(shareSubjectTask.activity.context);
                    alertDialogBuilder.text(shareSubjectTask.activity.getString(R.string.userNotFound));
                    alertDialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                    alertDialogBuilder.show(shareSubjectTask.activity);
                } else {
                    shareSubjectTask.activity.onBackPressed();
                    Snackbar alertDialogBuilder2 = Snackbar.with(shareSubjectTask.activity.context);
                    alertDialogBuilder2.text(shareSubjectTask.activity.getString(R.string.network_error));
                    alertDialogBuilder2.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                    alertDialogBuilder2.show(shareSubjectTask.activity);
                }
                return;
            }
        }
    }

    /**
     * Tracks kept in the transcoded video: none without a mime type, audio unless the video is
     * muted, every other track (video, metadata) always.
     */
    private static boolean includeTrack(String mime, boolean muted) {
        return mime != null && (!mime.startsWith("audio") || !muted);
    }
}
