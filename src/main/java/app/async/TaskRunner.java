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
import dialogs.AlertDialogBuilder;
import io.realm.internal.android.AndroidRealmNotifier;
import network.HttpResponse;
import utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several jobs picked by kind; target and payload must be the types that kind casts
 * them to, or run throws ClassCastException.
 */
public final class TaskRunner implements Runnable {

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
        // Kinds 0 to 4 have their own cases; any other value takes the default branch and expects
        // a SignUpCallback and an HttpResponse.
        switch (this.kind) {
            case 0: {
                Loader loader = (Loader) this.target;

                TaskCompletionSource item = (TaskCompletionSource) this.payload;


                // Throws on a null loader here, outside the try, so that failure is not routed
                // into the task as its exception.
                loader.getClass();
                // Any Exception from load completes the task as failed instead of escaping run;
                // Errors still escape.
                try {
                    item.setResult(loader.load());
                } catch (Exception ex) {
                    item.setException(ex);
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;

                CountDownLatch item = (CountDownLatch) this.payload;


                // open the realm asynchronously with the activity's configuration
                io.realm.i0_2 realmConfiguration;
                realmConfiguration = mainActivity.realmConfig;
                ActivityLatchTransaction mMain = new ActivityLatchTransaction(mainActivity, item);
                Object realm = io.realm.a0_2.n;
                // A null configuration throws before any lock is taken or anything is submitted.
                if (realmConfiguration == null) {
                    throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
                } else {
                    ArrayList e = io.realm.g0_2.e;
                    // Creating and submitting the async task both happen while holding the object
                    // returned for realmConfiguration.c.
                    synchronized (io.realm.g0_2.c(realmConfiguration.c, true)) {
                        ge.a_2 realmNotifier = new ge.a_2();
                        realmNotifier.a("Realm instances cannot be loaded asynchronously on a non-looper thread.");

                        AndroidRealmNotifier realmNotifier1 = new AndroidRealmNotifier(null, realmNotifier);
                        io.realm.g0_2.a_2 realmAsyncTask = new io.realm.g0_2.a_2<>(realmNotifier1, realmConfiguration, mMain, io.realm.a0_2.class);
                        ThreadPoolExecutor realmThreadPoolExecutor = io.realm.a_2.k;
                        // Fails with NullPointerException on a missing executor before anything is
                        // submitted.
                        realmThreadPoolExecutor.getClass();
                        // The returned future is kept on the task in its h field.
                        realmAsyncTask.h = realmThreadPoolExecutor.submit(new he.a_2(realmAsyncTask));
                        fe.h_2.a();
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;

                ChatMessage item = (ChatMessage) this.payload;


                // Both callbacks receive this same flag, so a change made by one is visible to the
                // other.
                AtomicBoolean isSent = new AtomicBoolean(false);

                // With a closed realm nothing runs and neither callback is ever invoked.
                if (!mainActivity.realm.isClosed()) {
                    mainActivity.realm.C(new com.applovin.exoplayer2.a.f_2(
                            mainActivity, item, isSent), new com.applovin.exoplayer2.a.e0_2(
                            mainActivity, isSent, item), null);
                }
                return;
            }
            case 3: {
                MainActivity.BlockedUsersLoader mainActivity = (MainActivity.BlockedUsersLoader) this.target;
                List<String> blockedUsers2 = (List<String>) this.payload;


                // A fresh list replaces the old one, so earlier entries are dropped and later
                // changes to the payload list do not reach it.
                mainActivity.outer.blockedUsers2 = new ArrayList<>();
                mainActivity.outer.blockedUsers2.addAll(blockedUsers2);
                // Refresh only after the list is fully replaced.
                mainActivity.outer.refreshRoomStates();
                break;
            }
            case 4: {
                TakePicCallback takePicCallback = (TakePicCallback) this.target;
                com.otaliastudios.cameraview.j_2 videoResult = (com.otaliastudios.cameraview.j_2) this.payload;

                // Measures only the time up to the log line below.
                long startTime = System.currentTimeMillis();

                /* compress video */

                int startResWidth = videoResult.a.c;
                int startResHeight = videoResult.a.d;

                // Width is capped at 720 and height scaled by the same ratio, truncated: 1080x1920
                // becomes 720x1280, 1000x333 becomes 720x239. A source width of 0 throws
                // ArithmeticException.
                int endResWidth = Math.min(startResWidth, 720);
                int endResHeight = (startResHeight * endResWidth) / startResWidth;

                final b9.b_2 VIDEO_TRANSCODER = new b9.b_2(takePicCallback.activity.appContext);
                MediaFormat outputFormat = new MediaFormat();
                outputFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
                // 2,048,000 bits per second.
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2048 * 1000);
                outputFormat.setInteger(MediaFormat.KEY_WIDTH, endResWidth);
                outputFormat.setInteger(MediaFormat.KEY_HEIGHT, endResHeight);
                // One key frame every 5 seconds.
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);

                boolean videoIsOrientationAware = takePicCallback.activity.videoIsOrientationAware;

                f.b_2 mediaRange = new f.b_2();

                // Both branches produce the same layout: Movies/folderName/VID_videoName_final.mp4
                // and Pictures/folderName/VID_videoName.webp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    takePicCallback.activity.videoOutputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.videoName + "_final.mp4");
                    takePicCallback.activity.thumbnailFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.videoName + ".webp");
                } else {
                    takePicCallback.activity.videoOutputFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.videoName + "_final.mp4");
                    takePicCallback.activity.thumbnailFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + takePicCallback.activity.folderName + File.separator + "VID_" + takePicCallback.activity.videoName + ".webp");
                }

                File compressedDir = takePicCallback.activity.videoOutputFile.getParentFile();
                File webpDir = takePicCallback.activity.thumbnailFile.getParentFile();

                // mkdirs results are not checked; a failure shows up later when the files are
                // created or written.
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

                // Existing files are left as they are; only missing ones are created.
                if (!takePicCallback.activity.thumbnailFile.exists()) {
                    try {
                        takePicCallback.activity.thumbnailFile.createNewFile();
                    } catch (IOException ignored) {
                        // creation failure is ignored
                    }
                }

                if (!takePicCallback.activity.videoOutputFile.exists()) {
                    try {
                        takePicCallback.activity.videoOutputFile.createNewFile();
                    } catch (IOException ignored) {
                        // creation failure is ignored
                    }
                }

                String transformId = AppUtils.createId();

                Uri inputPath = Uri.fromFile(takePicCallback.activity.recordedVideoFile);
                Uri outputPath = Uri.fromFile(takePicCallback.activity.videoOutputFile);

                VideoThumbHelper mergedCallback = new VideoThumbHelper(takePicCallback, VIDEO_TRANSCODER);

                try {
                    h9.a_2 mediaSource = new h9.a_2(VIDEO_TRANSCODER.a, inputPath, mediaRange);
                    int outputTrackCount = 0;
                    // This counting pass must accept exactly the tracks the second loop accepts,
                    // because the target is sized by outputTrackCount.
                    for (int track = 0; track < mediaSource.d(); track++) {
                        MediaFormat trackFormat = mediaSource.g(track);
                        if (b9.b_2.b(trackFormat.containsKey("mime") ? trackFormat.getString("mime") : null, videoIsOrientationAware)) {
                            outputTrackCount++;
                        }
                    }

                    // 1 when the output codec is VP8 or VP9
                    int vpxOutput;
                    // outputFormat is set to AVC above, so this stays 0 unless that mime changes.
                    if (outputFormat.containsKey("mime") && (TextUtils.equals(outputFormat.getString("mime"), "video/x-vnd.on2.vp9")
                            || TextUtils.equals(outputFormat.getString("mime"), "video/x-vnd.on2.vp8"))) {
                        vpxOutput = 1;
                    } else {
                        vpxOutput = 0;
                    }

                    // With no accepted track this throws e9.c_2 with code 4, which the catch below
                    // turns into an abort.
                    if (outputTrackCount <= 0) {
                        IllegalArgumentException noTracks = new IllegalArgumentException("No output tracks left");
                        throw new e9.c_2(4, outputPath, vpxOutput, noTracks);
                    }

                    h9.b_2 mediaTarget = new h9.b_2(VIDEO_TRANSCODER.a, outputPath, outputTrackCount, mediaSource.c, vpxOutput);
                    int trackCount = mediaSource.d();
                    List<b9.c_2> mediaTracks = new ArrayList<>(trackCount);
                    for (int track = 0; track < trackCount; track++) {
                        MediaFormat trackFormat = mediaSource.g(track);
                        String mimeType;
                        if (trackFormat.containsKey("mime")) {
                            mimeType = trackFormat.getString("mime");
                        } else {
                            mimeType = null;
                        }
                        if (b9.b_2.b(mimeType, videoIsOrientationAware)) {
                            // targetTrack counts accepted tracks only, 0 up to outputTrackCount-1,
                            // while track is the source index.
                            int targetTrack = mediaTracks.size();
                            MediaFormat targetFormat;
                            d9.e_2 encoder;
                            d9.d_2 decoder;
                            i9.f_2 renderer;
                            // Video tracks share outputFormat; audio tracks get a null target
                            // format, and other accepted types get null codecs and renderer.
                            if (mimeType.startsWith("video")) {
                                decoder = new d9.d_2();
                                i9.d_2 videoRenderer = new i9.d_2();
                                encoder = new d9.e_2();
                                targetFormat = outputFormat;
                                renderer = videoRenderer;
                            } else {
                                i9.b_2 audioRenderer;
                                if (mimeType.startsWith("audio")) {
                                    encoder = new d9.e_2();
                                    decoder = new d9.d_2();
                                    audioRenderer = new i9.b_2(encoder, null);
                                } else {
                                    encoder = null;
                                    decoder = null;
                                    audioRenderer = null;
                                }
                                targetFormat = null;
                                renderer = audioRenderer;
                            }
                            mediaTracks.add(new b9.c_2(mediaSource, decoder, renderer, encoder, mediaTarget, targetFormat, track, targetTrack));
                        }
                    }
                    VIDEO_TRANSCODER.c(transformId, mediaTracks, mergedCallback);
                } catch (e9.b_2 | e9.c_2 videoEx) {
                    mergedCallback.abort();
                }

                long endTime = System.currentTimeMillis();
                Log.d("RandoInfo", "(Second Thread) Time to setup video encoder --> " + (endTime - startTime) + "ms");

                return;
            }
            // Loading is hidden and content shown before either dialog. A 404 stays on the screen;
            // every other code goes back first, then reports a network error.
            default: {
                SignUpCallback shareSubjectTask = (SignUpCallback) this.target;
                HttpResponse item = (HttpResponse) this.payload;
                shareSubjectTask.activity.binding.loadingView.setVisibility(View.GONE);
                shareSubjectTask.activity.binding.contentView.setVisibility(View.VISIBLE);
                if (item.code == 404) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(shareSubjectTask.activity.context);
                    alertDialogBuilder.setMessage(shareSubjectTask.activity.getString(R.string.userNotFound));
                    alertDialogBuilder.type = 1;
                    alertDialogBuilder.show(shareSubjectTask.activity);
                } else {
                    shareSubjectTask.activity.onBackPressed();
                    AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(shareSubjectTask.activity.context);
                    alertDialogBuilder2.setMessage(shareSubjectTask.activity.getString(R.string.network_error));
                    alertDialogBuilder2.type = 1;
                    alertDialogBuilder2.show(shareSubjectTask.activity);
                }
                return;
            }
        }
    }
}
