/*
 * Runs one of several actions picked by mode, with owner cast to the type that mode expects. Mode
 * 0 builds and starts a microphone recorder for the main activity. On Android 10 and later it
 * writes to a MediaStore entry, and before that to a plain file under the public Music folder;
 * each failure is reported through a runnable posted to the UI thread. Modes 1 to 4 restore or
 * reset views of the owning callback's activity after a network result, and any other mode does
 * nothing.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nispok.snackbar.Snackbar;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.File;
import java.io.IOException;

/**
 * Behavior depends entirely on mode; pairing a mode with an owner of another type fails with a
 * ClassCastException at the cast.
 */
public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object owner;

    public BackgroundTask(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) owner;

                try {
                    // A recorder left from an earlier run is released first, so its microphone and
                    // native resources are freed before a new one is made.
                    if (activity.audioRecorder != null) {
                        activity.audioRecorder.release();
                    }
                    activity.audioRecorder = new MediaRecorder();
                    // MediaRecorder requires the audio source before the output format, and the
                    // output format before the encoder; the wrong order throws
                    // IllegalStateException, which the catch below handles.
                    activity.audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    activity.audioRecorder.setAudioChannels(1);
                    activity.audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    activity.audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    // Mono AAC at 44.1 kHz and 32000 bit/s. Recording is capped at 60000 ms, one
                    // minute, after which the info listener is told the limit was reached.
                    activity.audioRecorder.setAudioSamplingRate(44100);
                    activity.audioRecorder.setAudioEncodingBitRate(32000);
                    activity.audioRecorder.setMaxDuration(60000);
                    activity.audioRecorder.setOnErrorListener(new RecorderErrorListener(activity));
                    activity.audioRecorder.setOnInfoListener(new MainRecorderInfoListener(activity));
                } catch (final RuntimeException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    activity.runOnUiThread(new MainRecordErrorRunnable(activity, 0));
                    return;
                }

                // Android 10 and later write the recording through MediaStore
                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    activity.savedToMediaStore = true;
                    final String relativePath = Environment.DIRECTORY_MUSIC + File.separator + activity.folderName;
                    long dateAdded = System.currentTimeMillis();

                    ContentValues values = new ContentValues();
                    // The display name has no extension, and audio/mp4 matches the MPEG_4 output
                    // format. IS_PENDING set to 1 keeps the entry hidden from other apps until the
                    // flag is cleared.
                    values.put(MediaStore.Audio.Media.DISPLAY_NAME, "AUD_" + activity.fileNameGenerator.generate());
                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath + File.separator);
                    values.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
                    values.put(MediaStore.Audio.Media.DATE_MODIFIED, dateAdded);
                    values.put(MediaStore.Audio.Media.IS_PENDING, 1);

                    ContentResolver resolver = activity.context.getContentResolver();
                    activity.audioUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        // The recorder writes through a writable descriptor on the inserted entry;
                        // a null descriptor and a thrown error each end the run with their own UI
                        // runnable.
                        activity.audioDescriptor = resolver.openFileDescriptor(activity.audioUri, "w");
                        if (activity.audioDescriptor != null) {
                            activity.audioRecorder.setOutputFile(activity.audioDescriptor.getFileDescriptor());
                        } else {
                            activity.runOnUiThread(new MainStateRunnable(activity, 0));
                            return;
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        activity.runOnUiThread(new MainActivityActionRunnable(activity, 0));
                        return;
                    }
                } else {
                    // Before Android 10 the file goes straight into Music/<folderName> on external
                    // storage, and the folder is created if missing; if that fails the run ends
                    // with a UI notice.
                    File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + File.separator + activity.folderName);
                    activity.savedToMediaStore = false;

                    if (!directory.exists() && !directory.mkdirs()) {
                        activity.runOnUiThread(new ProgressDismissTask(activity, 1));
                        return;
                    }

                    File audioFile = new File(Environment.getExternalStorageDirectory(),
                            Environment.DIRECTORY_MUSIC + File.separator + activity.folderName + File.separator + "AUD_" + activity.fileNameGenerator.generate() + ".m4a");
                    activity.audioUri = Uri.fromFile(audioFile);

                    // setOutputFile(File) exists only from API 26, so older releases pass the
                    // absolute path string.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        activity.audioRecorder.setOutputFile(audioFile.getAbsolutePath());
                    } else {
                        activity.audioRecorder.setOutputFile(audioFile);
                    }
                }

                try {
                    // Playback is stopped before prepare and start so the two don't overlap.
                    // isRecording and recordingStartTime are set only after start succeeds, and
                    // elapsedRealtime keeps elapsed time correct if the wall clock changes.
                    activity.stopPlayback();
                    activity.audioRecorder.prepare();
                    activity.audioRecorder.start();
                    activity.isRecording = true;
                    activity.recordingStartTime = SystemClock.elapsedRealtime();
                    activity.runOnUiThread(new AudioRunnable(activity, 1));
                } catch (RuntimeException | IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    activity.runOnUiThread(new MainActivityRunnable(activity, 0));
                    return;
                }
                return;
            }
            case 1: {
                ((UploadResponseCallback) owner).activity.binding.primaryActionButton.setClickable(true);
                return;
            }
            case 2: {
                SettingsCallback callback = (SettingsCallback) owner;
                // Mode 2 clears the stored session, sets result code 999 and closes the callback's
                // activity; the result is set before finish so it is delivered.
                callback.activity.sessionManager.clearSession();
                callback.activity.setResult(999);
                callback.activity.finish();
                return;
            }
            case 3: {
                TracksResponseCallback callback = (TracksResponseCallback) owner;
                // Mode 3 ends the song list's loading state, shows the list and reports a network
                // error in a snackbar.
                callback.activity.binding.loadingSongs.setVisibility(View.GONE);
                callback.activity.binding.rvSongs.setVisibility(View.VISIBLE);
                Snackbar alert = Snackbar.with(callback.activity.appContext);
                alert.text(callback.activity.getString(R.string.network_error));
                alert.show(callback.activity);
                return;
            }
            case 4: {
                SignUpResponseCallback presenter = (SignUpResponseCallback) owner;
                // Mode 4 sets sign-up to step 6 with the register button shown again and tells the
                // user the account already exists.
                presenter.activity.binding.spinnerLoading.setVisibility(View.GONE);
                presenter.activity.currentStep = 6;
                presenter.activity.binding.nextBtn.setVisibility(View.VISIBLE);
                presenter.activity.binding.nextBtn.setText(R.string.accept_and_register);
                Snackbar alert;
                alert = Snackbar.with(presenter.activity.context);
                alert.text(presenter.activity.getString(R.string.duplicatedAccount));
                alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                alert.show(presenter.activity);
                return;
            }
            default: {
            }
        }
    }
}
