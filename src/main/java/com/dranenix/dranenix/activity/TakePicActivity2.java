/*
 * Runs a camera screen that opens the camera once the needed permissions are granted. A press on
 * the shutter takes a snapshot, and a long press can stop a video. The capture can then carry a
 * freehand drawing layer, a text legend in a sticker view, and a music track. The static phase
 * value decides what happens to a capture: processCapturedPicture moves a capture phase (0, 1, 2)
 * to its review phase (3, 4, 5) and hands the bitmap to a background task, and onBackPressed moves
 * it back. Lifecycle tasks and saving work are queued on one single-thread executor, so they run
 * one at a time in submission order, and view updates return through runOnUiThread or the
 * main-thread handlers. saveTakenPicture and saveProfilePicture scale the image, lower WebP
 * quality until size limits are met, write a picture and a thumbnail through MediaStore or to
 * files, then call onPictureReady or finish cancelled.
 */
package com.dranenix.dranenix.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.BitmapUpdateRunnable;
import actions.CaptureSaveTask;
import app.callbacks.ProgressTextUpdater;
import app.callbacks.TakePicCleanupTask;
import app.callbacks.TakePicClickListener;
import app.callbacks.TakePicRunnable;
import app.callbacks.TakePicRunnable2;
import app.callbacks.DispatchRunnable2;
import app.callbacks.VideoCompletionListener;
import app.callbacks.VideoFileCreator;
import app.adapter.SongAdapter;
import app.ui.binding.CameraEditorBinding;
import databinding.TimerOptionsBinding;
import app.ui.binding.HwToolbarBinding;
import app.ui.binding.TutorialBinding;
import com.xiaopo.flying.sticker.DrawableSticker;
import okhttp3.OkHttpClient;
import app.compat.UiTaskRunnable;
import app.util.BitmapProcessor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.session.UserDataStore;
import app.tasks.DispatchRunnable;
import tasks.UiNoticeRunnable;
import workers.PictureProcessTask;

import com.applovin.exoplayer2.a.c1_2;
import com.applovin.exoplayer2.a.d1_2;
import com.applovin.exoplayer2.d.d0_2;
import com.appodeal.ads.f3_2;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.utils.ForwardTouchesView;
import com.xiaopo.flying.sticker.StickerView;

import db.SongItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Implements SongAdapter.SongActionListener so the song adapter can call back into onSongClick and
 * onPlayClick on this activity.
 */
public class TakePicActivity2 extends AppCompatActivity implements SongAdapter.SongActionListener {

    /**
     * Static, so the value is shared by every instance and outlives recreation of the activity
     * within the process; it is also saved under "cs" across process death. 0, 1 and 2 are capture
     * phases and 3, 4 and 5 their review phases (capture phase plus 3); at 6, onBackPressed does
     * nothing.
     */
    public static int phase = 0;
    public Bitmap snapshotBitmap;
    /**
     * Assigned in onCreate only after every required view was found, so it is null before that
     * point and code that runs earlier must not use it.
     */
    public CameraEditorBinding b;
    // The same binding under the name the screen's listener classes use.
    public CameraEditorBinding binding;
    public DrawableSticker cameraController;
    public Context appContext;
    public File outputFile;
    public View drawingCacheView;
    public int captureWidth;
    public int captureHeight;
    public String folderName;
    public Drawable backgroundDrawable;
    public String fileName;
    public String colorHex;
    public DrawingView drawingView;
    public OkHttpClient httpClient;
    public SongAdapter songListAdapter;
    public File tempFile;
    public UserDataStore preferences;
    public Bitmap overlayBitmap;
    public int filterMode = 0;
    public int flashMode = 1;
    /**
     * photoFile and thumbFile are set by the save path used below API 29, and photoUri and
     * thumbUri by the MediaStore path; savedToMediaStore, set by both save routines, tells which
     * pair describes the last save.
     */
    public File photoFile = null;
    public File thumbFile = null;
    public Uri photoUri = null;
    public Uri thumbUri = null;
    public File cacheFile = null;
    public boolean savedToMediaStore = false;
    /**
     * Set by onPictureReady once a picture and its thumbnail have been written.
     */
    public boolean pictureReady = false;
    public boolean textEnabled = false;
    /**
     * Set by any touch on the drawing view while drawing mode is on; saveTakenPicture merges the
     * drawing layer into the picture only when this is true.
     */
    public boolean drawingTouched = false;
    public boolean drawingMode = false;
    public boolean strokeMode = false;
    public boolean flipped = false;
    /**
     * One Paint shared by all strokes; DrawingView configures it, and onDraw recolours it before
     * each stroke.
     */
    public final Paint strokePaint = new Paint();
    /**
     * True from the moment a snapshot is requested or a capture is under review; onBackPressed
     * uses it to choose between returning to the camera and closing the screen.
     */
    public boolean reviewing = false;
    public boolean recording = false;

    /**
     * Produces the 15-character stamp in the names "PIC_<stamp>.webp" and
     * "PIC_<stamp>_thumb.webp"; two saves within the same second get the same stamp.
     */
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    /**
     * True once the legend holds user text. CountdownTask blinks only while it is set, and
     * onBackPressed clears it.
     */
    public boolean textEdited = false;
    public long touchDownTime;
    /**
     * Flipped on each 100 ms CountdownTask tick while the legend is edited, so the blink runnable
     * fires on every second tick.
     */
    public boolean countdownBlink = false;
    public Timer timer = new Timer();
    /**
     * Record whether legendWatcher has inserted the break at 20 or at 41 characters, so that each
     * break is inserted once and removed again when the text shrinks.
     */
    public boolean firstLineBroken = false;
    public boolean secondLineBroken = false;
    public boolean autoSave = true;
    /**
     * When set, onPictureReady deletes the file at this URI's path.
     */
    public Uri rawUri = null;
    /**
     * A long press stops recording only while this flag and countdownActive are both true.
     */
    public boolean videoActive = false;
    public int filterIndex = 0;
    /**
     * These three stay null until assigned, so each use in this class checks for null first.
     */
    public TimerOptionsBinding cropLayout = null;
    public HwToolbarBinding songOverlay = null;
    public TutorialBinding stickerOverlay = null;
    /**
     * One worker thread, so queued tasks never overlap and run in submission order. execute throws
     * RejectedExecutionException once the executor is shut down, which is why most submissions
     * catch it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts to the main looper whichever thread it is used from; saveProfilePicture uses it from
     * the save routine.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean longPressPending = false;
    /**
     * While true, CountdownTask shows the time left from a 12-second span measured from
     * countdownStart.
     */
    public boolean countdownActive = false;
    public long countdownStart = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. touchListener must post and remove longPressRunnable on this same handler,
     * or removeCallbacks would not cancel it.
     */
    public final Handler uiHandler = new Handler();
    public List<SongItem> songList = new ArrayList<>();
    /**
     * While true, a back press clicks imageButton10 instead of closing the screen.
     */
    public boolean legendShown = false;
    /**
     * mediaPlayer and currentTrackUrl are changed together by toggleMusic; an empty URL is what
     * marks "nothing playing", not a null player.
     */
    public MediaPlayer mediaPlayer = null;
    public String currentTrackUrl = "";
    public SongItem selectedSong = null;

    @SuppressLint("ClickableViewAccessibility")
    public Runnable permissionRunnable = new y.a_2(this, 6);

    public final c1_2 weakActivity = new c1_2(this);

    /**
     * Posted by touchListener 600 ms after a finger goes down and cancelled when it lifts, so it
     * runs only for presses held that long.
     */
    public final d1_2 longPressRunnable = new d1_2(this, 5);

    /**
     * Registered in a field initializer, which happens before the activity starts, as the Activity
     * Result API requires.
     */
    public ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new y.d_2(this, 5));

    // Keeps the legend placeholder out of the text and wraps it into at most three lines
    public final TextWatcher legendWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Changing s inside this method calls the watcher again with the new text before the
        // current call returns, so every branch is written to be harmless on that nested call.
        public void afterTextChanged(Editable s) {
            // Index errors from the edits below, such as deleting at -1 when no newline is found,
            // end up in the catch and leave the rest of the rules for this change undone.
            try {
                // The text is one character followed by the placeholder string, for example "A"
                // plus the placeholder. The field is reduced to just "A" with the cursor after it.
                if (s.length() > 0 && s.toString().equals(s.toString().charAt(0) + getString(R.string.text))) {
                    b.editText1.setText(String.valueOf(s.toString().charAt(0)));
                    b.editText1.setSelection(1);
                } else {
                    // Any other change counts as user text, including the nested calls caused by
                    // the newline edits below.
                    textEdited = true;
                    // Size steps by length: up to 9 characters 30sp, 10 to 19 characters 21sp, and
                    // 20 or more 16sp.
                    if (s.length() > 9)
                        if (s.length() > 19)
                            b.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                        else
                            b.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);
                    else
                        b.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);

                    // At exactly 20 characters, a newline is inserted before the last space. For
                    // "hello world foo bars" the last space is at 15, giving "hello world foo\n
                    // bars"; with no space, the newline is appended. The nested call sees 21
                    // characters with the flag still false, and no rule matches it.
                    if (s.length() == 20 && !firstLineBroken) {
                        int lastIndexOfSpace = lastIndexOfChar(String.valueOf(s), ' ');
                        if (lastIndexOfSpace > -1)
                            s.insert(lastIndexOfSpace, "\n");
                        else
                            s.append('\n');
                        firstLineBroken = true;
                    }

                    if (s.length() == 41 && !secondLineBroken) {
                        // The search starts at index 20, so the first break is never picked. If no
                        // space is found, the result is 20 + (-1) = 19; a space exactly at 20 also
                        // fails the check. In both cases the newline is appended. For a space at
                        // whole-text index 30, the substring index is 10, giving 30.
                        int lastIndexOfSpace = 20 + lastIndexOfChar(String.valueOf(s).substring(20), ' ');
                        if (lastIndexOfSpace > 20)
                            s.insert(lastIndexOfSpace, "\n");
                        else
                            s.append('\n');
                        secondLineBroken = true;
                    }

                    // When a deletion brings the text back to 41 characters or fewer, the last
                    // newline, which is the second break, is removed. The 20-character rule below
                    // does the same for the first break.
                    if (!(s.length() > 41) && secondLineBroken) {
                        secondLineBroken = false;
                        int lastIndexOfEnter = lastIndexOfChar(String.valueOf(s), '\n');
                        s.delete(lastIndexOfEnter, lastIndexOfEnter + 1);
                    }

                    if (!(s.length() > 20) && firstLineBroken) {
                        firstLineBroken = false;
                        int lastIndexOfEnter = lastIndexOfChar(String.valueOf(s), '\n');
                        s.delete(lastIndexOfEnter, lastIndexOfEnter + 1);
                    }
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    };

    /**
     * Scans the whole string and keeps the latest match, so it returns the last index or -1 for no
     * match or an empty string. For example, "a b c" with ' ' gives 3. The Character is unboxed at
     * each comparison.
     */
    public static int lastIndexOfChar(String str, Character letter) {
        int lastScan = -1;
        for (int p = 0; p < str.length(); p++)
            if (str.charAt(p) == letter) lastScan = p;
        return lastScan;
    }

    /**
     * Averages each channel over all pixels with integer division. Alpha is averaged only when the
     * bitmap has an alpha channel and is otherwise 255; null gives 0. Example: two opaque pixels
     * 0xFFFF0000 and 0xFF0000FF without alpha give argb(255, 127, 0, 127).
     */
    public static int averageColor(Bitmap bitmap) {
        if (bitmap == null)
            return 0;

        boolean changeAlpha = bitmap.hasAlpha();
        int pixels = bitmap.getWidth() * bitmap.getHeight();
        int[] intArray = new int[pixels];
        int rtotal = 0, gtotal = 0, btotal = 0, atotal = 0;
        int ALPHA = 0;
        // Reads all pixels at once, row by row with the bitmap width as stride, so pixel (x, y)
        // sits at x + y * width.
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int color = intArray[x + y * bitmap.getWidth()];
                rtotal += (color >> 16) & 0xff;
                gtotal += (color >> 8) & 0xff;
                btotal += color & 0xff;
                // The unsigned shift keeps the alpha byte in 0..255; a signed shift would give
                // negative values for alpha above 127.
                if (changeAlpha)
                    atotal += color >>> 24;
            }
        }
        if (changeAlpha)
            ALPHA = atotal / pixels;
        else
            ALPHA = 255;

        return Color.argb(ALPHA, rtotal / pixels, gtotal / pixels, btotal / pixels);
    }

    /**
     * Requests one missing permission at a time: camera first (90), then storage below API 33
     * (91), then audio (92). Each grant comes back through onRequestPermissionsResult into this
     * method, which checks again from the top. With everything granted it opens the camera, hides
     * linearLayout2 and starts CountdownTask; if opening throws IllegalStateException, the
     * activity records it and finishes cancelled.
     */
    public final void startCamera() {

        if (ActivityCompat.checkSelfPermission(appContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    90);
        } else {
            // From API 33 the storage permission is not asked for, and only audio is checked after
            // the camera.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(appContext, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.RECORD_AUDIO},
                            92);
                } else {
                    try {
                        b.cameraView.open();
                        b.linearLayout2.setVisibility(View.GONE);
                        // Starts at once and repeats every 100 ms on the Timer's own thread,
                        // independent of the phase.
                        timer.schedule(
                                new CountdownTask(),
                                0,
                                100);
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            } else {
                // The storage answer comes back into startCamera, which then checks audio and
                // opens the camera.
                if (ActivityCompat.checkSelfPermission(appContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            91);
                } else if (ActivityCompat.checkSelfPermission(appContext, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.RECORD_AUDIO},
                            92);
                } else {
                    try {
                        b.cameraView.open();
                        b.linearLayout2.setVisibility(View.GONE);
                        timer.schedule(
                                new CountdownTask(),
                                0,
                                100);
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Removes the tap, long-tap and pinch mappings that restoreCameraGestures installs, so those
     * touches no longer reach the camera.
     */
    public final void disableCameraGestures() {
        b.cameraView.mapGesture(Gesture.TAP, GestureAction.NONE);
        b.cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.NONE);
        b.cameraView.mapGesture(Gesture.PINCH, GestureAction.NONE);
    }

    /**
     * Maps tap to autofocus, long tap to a picture snapshot and pinch to zoom. It is called when
     * leaving draw mode and when going back from review.
     */
    public final void restoreCameraGestures() {
        b.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        b.cameraView.mapGesture(Gesture.LONG_TAP, GestureAction.TAKE_PICTURE_SNAPSHOT);
        b.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
    }

    /**
     * Leaves drawing mode: hides the song overlay if it exists, gives the camera its gestures back
     * and stops forwardTouchesView from passing touches on.
     */
    public final void exitDrawMode() {
        drawingMode = false;
        if (songOverlay != null)
            songOverlay.root.setVisibility(View.GONE);
        restoreCameraGestures();
        b.forwardTouchesView.setForwardTo(null);
    }

    public final void onPictureReady(Bitmap capture) {
        // Masking with 0xFFFFFF drops the alpha byte, so the result is always "#RRGGBB". For
        // example, an average of 0xFF7F007F gives "#7F007F".
        colorHex = String.format("#%06X", 0xFFFFFF & averageColor(capture));

        try {
            if (rawUri != null) {
                // File.delete reports failure by returning false, which is ignored; only a
                // SecurityException is caught here.
                File raw = new File(rawUri.getPath());
                raw.delete();
            }
        } catch (SecurityException ignored) {
        }

        // The flag is set before the UI runnable is posted, so that runnable already sees the
        // picture as ready. runOnUiThread lets the save routines call this from a worker thread.
        pictureReady = true;
        runOnUiThread(new TakePicRunnable2(this, 1));
    }

    /**
     * Toggles playback. If a track is recorded in currentTrackUrl, any call stops and releases the
     * player whatever trackUrl is passed; otherwise it starts trackUrl.
     */
    public final void toggleMusic(String trackUrl) {

        if (!currentTrackUrl.isEmpty()) {
            currentTrackUrl = "";
            try {
                // isPlaying and reset can throw IllegalStateException on a player in its error
                // state; the catch lets release still run afterwards.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            // The URL is recorded before setup. If setup throws, the next call takes the stop
            // branch and releases this player.
            currentTrackUrl = trackUrl;
            mediaPlayer = new MediaPlayer();
            Uri audioUri;
            try {
                audioUri = Uri.parse(trackUrl);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(appContext, audioUri);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
                // prepare() is synchronous and blocks the calling thread until the source is
                // ready, so the start below runs only on a prepared player.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Posted only after start() succeeded; the catch below skips it on any setup
                // error.
                runOnUiThread(new d0_2(5, this, trackUrl));

            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Hides the capture controls, leaves imageButton8 visible but not clickable and locks the
     * sticker view. It then moves the phase to its review value and queues the matching background
     * task. Any IllegalArgumentException, or an OutOfMemoryError on the processing route, ends the
     * screen with RESULT_CANCELED and the extra error=true.
     */
    public final void processCapturedPicture(Bitmap capture) throws NoSuchFieldError {

        reviewing = true;

        long start = System.currentTimeMillis();

        b.imageButton9.setVisibility(View.GONE);
        b.button1.setVisibility(View.GONE);
        b.imageButton7.setVisibility(View.GONE);
        b.imageButton6.setVisibility(View.GONE);
        b.imageButton3.setVisibility(View.GONE);
        b.imageButton2.setVisibility(View.GONE);
        b.imageButton4.setVisibility(View.GONE);
        b.imageButton5.setVisibility(View.GONE);
        b.imageButton6.setVisibility(View.GONE);
        b.imageButton8.setVisibility(View.VISIBLE);
        b.imageButton8.setClickable(false);
        b.imageButton1.setClickable(false);
        b.imageButton4.setClickable(false);

        if (songOverlay != null)
            songOverlay.root.setVisibility(View.GONE);
        // Locks the sticker view so the stickers stay fixed while the capture is processed;
        // onBackPressed unlocks it.
        binding.stickerView.setLocked(true);
        b.stickerView.invalidate();
        b.linearLayout4.setVisibility(View.VISIBLE);

        // Phase 1 becomes 4 and the capture goes to CaptureSaveTask. Phase 4 matches none of the
        // checks below, so no PictureProcessTask is queued as well.
        if (phase == 1)
            try {
                phase = 4;
                CaptureSaveTask dispatchTask = new CaptureSaveTask(this, capture, 2);
                try {
                    executor.execute(dispatchTask);
                } catch (RejectedExecutionException ignored) {
                }
            } catch (IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Intent takepic_intent = new Intent();
                takepic_intent.putExtra("error", true);
                setResult(RESULT_CANCELED, takepic_intent);
                finish();
            }

        // Phases 0 and 2 become 3 and 5, and both then reach PictureProcessTask below. A phase
        // that is already 3 or 5 also reaches that block.
        if (phase == 0)
            phase = 3;

        if (phase == 2) {
            phase = 5;
        }

        if (phase == 3 || phase == 5) {

            try {
                // Keeps the soft keyboard hidden while the picture is processed.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                PictureProcessTask processPictureTask = new PictureProcessTask(4, this, capture);
                try {
                    executor.execute(processPictureTask);
                } catch (RejectedExecutionException ignored) {
                }
            } catch (IllegalArgumentException | OutOfMemoryError e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Intent takepic_intent = new Intent();
                takepic_intent.putExtra("error", true);
                setResult(RESULT_CANCELED, takepic_intent);
                finish();
            }
        }

        // Measures only the UI-thread part; the queued tasks run after this method returns.
        long end = System.currentTimeMillis();
        Log.d("RandoTimer", "(UI Thread) Time to process taken picture --> " + (end - start) + "ms");
    }

    /**
     * Shows linearLayout2 again and wires button2 to TakePicClickListener; startCamera hides that
     * layout once the camera opens.
     */
    public final void showPermissionDenied() {
        b.linearLayout2.setVisibility(View.VISIBLE);
        b.button2.setOnClickListener(new TakePicClickListener(this, 0));
    }

    @Override
    public final void onSongClick(SongItem song) {

        // Shows the choice as "artist - title".
        b.textView7.setText(MessageFormat.format("{0} - {1}", song.artist, song.title));
        // Clicks the same button that onBackPressed clicks while the legend is shown.
        b.imageButton10.performClick();

        selectedSong = song;
        b.linearLayout6.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlayClick(SongItem song) {
        // If nothing is playing, it marks the row with the same URL as playing and not loading,
        // and clears the flag on any other playing row. The matching row is replaced by the song
        // object passed in. The non-null payload lets the adapter rebind only part of each changed
        // row.
        if (currentTrackUrl.isEmpty()) {
            // mark the chosen song as playing and clear the flag on any other one
            SongAdapter adapter = songListAdapter;
            for (int i = 0; i < adapter.songs.size(); i++) {
                SongItem item = adapter.songs.get(i);
                if (item.url.equals(song.url)) {
                    song.playing = true;
                    song.loading = false;
                    adapter.songs.set(i, song);
                    adapter.notifyItemChanged(i, "");
                } else if (item.playing) {
                    item.playing = false;
                    adapter.songs.set(i, item);
                    adapter.notifyItemChanged(i, "");
                }
            }
        } else
            songListAdapter.resetPlayback();

        DispatchRunnable2 task = new DispatchRunnable2(3, this, song);
        executor.execute(task);
    }

    @Override
    public final void onBackPressed() {

        if (phase == 6)
            return;

        if (reviewing) {
            // Review phases map back to their capture phases: 3 to 0, 4 to 1, 5 to 2. imageButton7
            // is shown again only when returning to phase 0.
            if (phase == 3) {
                phase = 0;
                b.imageButton7.setVisibility(View.VISIBLE);
            }
            if (phase == 4) phase = 1;
            if (phase == 5) phase = 2;
            reviewing = false;
            b.imageView2.setVisibility(View.GONE);
            b.videoView.setVisibility(View.GONE);
            b.button1.setVisibility(View.VISIBLE);
            b.button1.setClickable(true);
            b.imageButton8.setVisibility(View.GONE);
            b.imageButton8.setClickable(true);
            b.imageButton1.setVisibility(View.VISIBLE);
            b.imageButton9.setVisibility(View.VISIBLE);
            b.imageButton9.setClickable(true);
            b.imageButton6.setVisibility(View.VISIBLE);
            b.imageButton3.setVisibility(View.VISIBLE);
            b.imageButton2.setVisibility(View.VISIBLE);
            b.imageButton4.setVisibility(View.VISIBLE);
            b.imageButton5.setVisibility(View.VISIBLE);
            b.linearLayout1.setVisibility(View.VISIBLE);
            b.textView4.setText("");

            if (songOverlay != null)
                songOverlay.root.setVisibility(View.GONE);
            if (cropLayout != null) {
                cropLayout.scrollView.setVisibility(View.GONE);
                cropLayout.vidInfinite.setVisibility(View.GONE);
                cropLayout.vidOnce.setVisibility(View.GONE);
                cropLayout.countDownFiveSec.setVisibility(View.VISIBLE);
                cropLayout.countDownInfinite.setVisibility(View.VISIBLE);
                cropLayout.countDownTenSec.setVisibility(View.VISIBLE);
                cropLayout.countDownTwoSec.setVisibility(View.VISIBLE);
            }
            // Clears the strokes and resets strokeIndex to 0, so the next stroke is inserted at
            // the start of the empty list.
            DrawingView dv = drawingView;
            dv.strokes.clear();
            dv.strokeIndex = 0;
            dv.invalidate();
            b.frameLayout2.setVisibility(View.VISIBLE);
            drawingMode = false;
            strokeMode = false;
            // setText runs before textEdited is cleared, so the flag ends false even if a text
            // watcher such as legendWatcher sets it during this change.
            b.editText1.setText(getString(R.string.text));
            textEdited = false;
            binding.stickerView.setLocked(false);
            b.stickerView.invalidate();
            binding.stickerView.removeAllStickers();
            filterIndex = 0;
            // Resets the filter position and the camera filter together, so the next filter step
            // starts from the first one.
            b.cameraView.setFilter(Filters.NONE.newInstance());
            restoreCameraGestures();
            b.imageButton4.setClickable(true);

            // The cleanup is queued behind any save still running on the executor.
            androidx.emoji2.text.m_2 cleanupTask = new androidx.emoji2.text.m_2(this, 7);
            try {
                executor.execute(cleanupTask);
            } catch (RejectedExecutionException ignored) {
            }
        } else if (legendShown) {
            b.imageButton10.performClick();
        } else {
            // Leaves without a result extra; the error extra is only added on the failure paths.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle icicle) {
        long onCreateStart = System.currentTimeMillis();
        super.onCreate(icicle);

        // Inflated without a parent; it becomes the content view only after all lookups succeed.
        View root = getLayoutInflater().inflate(R.layout.activity_take_pic2, null, false);
        // Holds the last ID looked up, so after a break out of the block the error message names
        // the view that was missing.
        int id;
        // Looks up every view of the layout; on the first missing one the lookup stops
        lookup:
        {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(root, id);
            if (btnBack == null) break lookup;
            id = R.id.btnFilter;
            ImageButton btnFilter = ViewBindings.findChildViewById(root, id);
            if (btnFilter == null) break lookup;
            id = R.id.btnGallery;
            ImageButton btnGallery = ViewBindings.findChildViewById(root, id);
            if (btnGallery == null) break lookup;
            id = R.id.btnHandwriting;
            ImageButton btnHandwriting = ViewBindings.findChildViewById(root, id);
            if (btnHandwriting == null) break lookup;
            id = R.id.btnLegend;
            ImageButton btnLegend = ViewBindings.findChildViewById(root, id);
            if (btnLegend == null) break lookup;
            id = R.id.btnMusic;
            ImageButton btnMusic = ViewBindings.findChildViewById(root, id);
            if (btnMusic == null) break lookup;
            id = R.id.btnMuteUnMute;
            ImageButton btnMuteUnMute = ViewBindings.findChildViewById(root, id);
            if (btnMuteUnMute == null) break lookup;
            id = R.id.btnPublish;
            ImageButton btnPublish = ViewBindings.findChildViewById(root, id);
            if (btnPublish == null) break lookup;
            id = R.id.btnSwitchCamera;
            ImageButton btnSwitchCamera = ViewBindings.findChildViewById(root, id);
            if (btnSwitchCamera == null) break lookup;
            id = R.id.btnTakePhoto;
            Button btnTakePhoto = ViewBindings.findChildViewById(root, id);
            if (btnTakePhoto == null) break lookup;
            id = R.id.buttonPanelRight;
            LinearLayout buttonPanelRight = ViewBindings.findChildViewById(root, id);
            if (buttonPanelRight == null) break lookup;
            id = R.id.cameraTutorial2;
            TextView cameraTutorial2 = ViewBindings.findChildViewById(root, id);
            if (cameraTutorial2 == null) break lookup;
            id = R.id.cameraView;
            CameraView cameraView = ViewBindings.findChildViewById(root, id);
            if (cameraView == null) break lookup;
            id = R.id.closeSong;
            ImageButton closeSong = ViewBindings.findChildViewById(root, id);
            if (closeSong == null) break lookup;
            id = R.id.editTextLegend;
            EditText editTextLegend = ViewBindings.findChildViewById(root, id);
            if (editTextLegend == null) break lookup;
            id = R.id.enablePermissionBT;
            Button enablePermissionBT = ViewBindings.findChildViewById(root, id);
            if (enablePermissionBT == null) break lookup;
            id = R.id.enablePermissionContainer;
            LinearLayout enablePermissionContainer = ViewBindings.findChildViewById(root, id);
            if (enablePermissionContainer == null) break lookup;
            id = R.id.enablePermissionTV;
            TextView enablePermissionTV = ViewBindings.findChildViewById(root, id);
            if (enablePermissionTV == null) break lookup;
            id = R.id.forwardTouches;
            ForwardTouchesView forwardTouches = ViewBindings.findChildViewById(root, id);
            if (forwardTouches == null) break lookup;
            id = R.id.handwritingContainer;
            FrameLayout handwritingContainer = ViewBindings.findChildViewById(root, id);
            if (handwritingContainer == null) break lookup;
            id = R.id.ivAutoFocus;
            ImageView ivAutoFocus = ViewBindings.findChildViewById(root, id);
            if (ivAutoFocus == null) break lookup;
            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(root, id);
            if (ivMain == null) break lookup;
            id = R.id.loadingSongs;
            ProgressBar loadingSongs = ViewBindings.findChildViewById(root, id);
            if (loadingSongs == null) break lookup;
            id = R.id.parche;
            LinearLayout parche = ViewBindings.findChildViewById(root, id);
            if (parche == null) break lookup;
            id = R.id.parcheTV;
            TextView parcheTV = ViewBindings.findChildViewById(root, id);
            if (parcheTV == null) break lookup;
            id = R.id.processing;
            LinearLayout processing = ViewBindings.findChildViewById(root, id);
            if (processing == null) break lookup;
            id = R.id.processingPercent;
            TextView processingPercent = ViewBindings.findChildViewById(root, id);
            if (processingPercent == null) break lookup;
            id = R.id.processingTV;
            TextView processingTV = ViewBindings.findChildViewById(root, id);
            if (processingTV == null) break lookup;
            id = R.id.recording;
            LinearLayout recordingView = ViewBindings.findChildViewById(root, id);
            if (recordingView == null) break lookup;
            id = R.id.recordingTV;
            TextView recordingTV = ViewBindings.findChildViewById(root, id);
            if (recordingTV == null) break lookup;
            id = R.id.removeTrack;
            ImageButton removeTrack = ViewBindings.findChildViewById(root, id);
            if (removeTrack == null) break lookup;
            // The layout root itself must be a FrameLayout, or this cast throws
            // ClassCastException.
            FrameLayout rootLayout = (FrameLayout) root;
            id = R.id.rvSongs;
            RecyclerView rvSongs = ViewBindings.findChildViewById(root, id);
            if (rvSongs == null) break lookup;
            id = R.id.searchSong;
            ImageButton searchSong = ViewBindings.findChildViewById(root, id);
            if (searchSong == null) break lookup;
            id = R.id.songET;
            EditText songET = ViewBindings.findChildViewById(root, id);
            if (songET == null) break lookup;
            id = R.id.songIsle;
            LinearLayout songIsle = ViewBindings.findChildViewById(root, id);
            if (songIsle == null) break lookup;
            id = R.id.songsPanel;
            LinearLayout songsPanel = ViewBindings.findChildViewById(root, id);
            if (songsPanel == null) break lookup;
            id = R.id.stickerView;
            StickerView stickerView = ViewBindings.findChildViewById(root, id);
            if (stickerView == null) break lookup;
            id = R.id.stubCountDown;
            ViewStub stubCountDown = ViewBindings.findChildViewById(root, id);
            if (stubCountDown == null) break lookup;
            id = R.id.stubHWSelector;
            ViewStub stubHWSelector = ViewBindings.findChildViewById(root, id);
            if (stubHWSelector == null) break lookup;
            id = R.id.stubTutorial;
            ViewStub stubTutorial = ViewBindings.findChildViewById(root, id);
            if (stubTutorial == null) break lookup;
            id = R.id.trackTitle;
            TextView trackTitle = ViewBindings.findChildViewById(root, id);
            if (trackTitle == null) break lookup;
            id = R.id.vFlash;
            View vFlash = ViewBindings.findChildViewById(root, id);
            if (vFlash == null) break lookup;
            id = R.id.vUpperPanel;
            FrameLayout vUpperPanel = ViewBindings.findChildViewById(root, id);
            if (vUpperPanel == null) break lookup;
            id = R.id.vvMain;
            VideoView vvMain = ViewBindings.findChildViewById(root, id);
            if (vvMain == null) break lookup;

            b = new CameraEditorBinding(rootLayout, btnBack, btnFilter, btnGallery, btnHandwriting, btnLegend,
                    btnMusic, btnMuteUnMute, btnPublish, btnSwitchCamera, btnTakePhoto, buttonPanelRight,
                    cameraTutorial2, cameraView, closeSong, editTextLegend, enablePermissionBT,
                    enablePermissionContainer, enablePermissionTV, forwardTouches, handwritingContainer,
                    ivAutoFocus, ivMain, loadingSongs, parche, parcheTV, processing, processingPercent,
                    processingTV, recordingView, recordingTV, removeTrack, rootLayout, rvSongs, searchSong,
                    songET, songIsle, songsPanel, stickerView, stubCountDown, stubHWSelector, stubTutorial,
                    trackTitle, vFlash, vUpperPanel, vvMain);
            // b and binding refer to the same object; the rest of the code uses both names.
            binding = b;
            setContentView(rootLayout);

            appContext = getApplicationContext();
            // From API 30 the status bar is hidden through the insets controller; older versions
            // use the full-screen window flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController windowInsetsController = getWindow().getInsetsController();
                if (windowInsetsController != null)
                    windowInsetsController.hide(WindowInsets.Type.statusBars());
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            drawingView = new DrawingView(this);
            folderName = getString(R.string.appName);

            try {
                // Queued rather than run here, so its work happens on the executor thread after
                // onCreate returns.
                executor.execute(permissionRunnable);
            } catch (RejectedExecutionException ignored) {
            }

            long oncreateEnd = System.currentTimeMillis();

            Log.d("RandoTimer", "(UI Thread) Time to onCreate --> " + (oncreateEnd - onCreateStart) + "ms.");
            // Skips the throw below; the throw is reached only through a break.
            return;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        TakePicCleanupTask cleanupTask = new TakePicCleanupTask(this, 0);
        try {
            executor.execute(cleanupTask);
        } catch (RejectedExecutionException ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Queued work runs on the executor thread, after tasks submitted earlier.
        f3_2 stopTask = new f3_2(this, 8);
        try {
            executor.execute(stopTask);
        } catch (RejectedExecutionException ignored) {
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        if (requestCode == 90) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                showPermissionDenied();
            }
        }

        if (requestCode == 92) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                showPermissionDenied();
            }
        }

        if (requestCode == 91) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                showPermissionDenied();
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle icicle) {
        super.onRestoreInstanceState(icicle);
        // getInt returns 0 when "cs" is missing, which sends the screen back to capture phase 0.
        phase = icicle.getInt("cs");
    }

    @Override
    public final void onResume() {

        // The resume task joins the same queue as save and cleanup tasks, so it runs after them.
        n_2 resumeTask = new n_2(this, 4);
        try {
            executor.execute(resumeTask);
        } catch (RejectedExecutionException ignored) {
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super so the phase is part of the saved bundle that
        // onRestoreInstanceState reads.
        outState.putInt("cs", phase);
        super.onSaveInstanceState(outState);
    }

    /**
     * Crops a square from the top of the capture, scales it to at most 720 wide and builds a 75x75
     * thumbnail. It writes both as WebP, lowering quality until they fall under 200000 and 5000
     * bytes, then calls onPictureReady with the thumbnail. Write failures delete what was created
     * and finish the activity.
     */
    public static void saveProfilePicture(TakePicActivity2 activity, Bitmap profilePic) {

        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is never changed.
        Bitmap original = profilePic.copy(bitmapConfig, true);
        int PROFILE_PIC_WIDTH = 720;
        int PROFILE_PIC_THUMB_WIDTH = 75;
        String timestamp = activity.timestampFormat.format(new Date());
        Bitmap bitmap;
        Bitmap finalProfilePic;

        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        // CROP IMAGE
        try {
            // Takes the top-left square with side equal to the width: 1080x1920 gives 1080x1080. A
            // landscape capture, with height below width, makes createBitmap throw, and the screen
            // finishes with error=true.
            bitmap = Bitmap.createBitmap(original, 0, 0, originalWidth, originalWidth);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Fatal error. Original Pic: " + originalWidth + "x" + originalHeight));
            Intent takepic_intent = new Intent();
            takepic_intent.putExtra("error", true);
            activity.setResult(RESULT_CANCELED, takepic_intent);
            activity.finish();
            return;
        }

        TakePicActivity2 target = (TakePicActivity2) activity.weakActivity.c;
        // Posts the cropped square before any scaling. The local variable is reassigned below, so
        // the posted bitmap keeps the crop's size.
        target.mainHandler.post(new DispatchRunnable(6, target, bitmap));

        // Only shrinks: a 1080-wide square becomes 720x720, while a square 720 or narrower keeps
        // its size.
        if (originalWidth > PROFILE_PIC_WIDTH) {
            // SCALE IMAGE
            bitmap = Bitmap.createScaledBitmap(bitmap, PROFILE_PIC_WIDTH, PROFILE_PIC_WIDTH, false);
        }

        finalProfilePic = bitmap;

        if (bitmap.getWidth() != bitmap.getHeight())
            FirebaseCrashlytics.getInstance().recordException(new Throwable("TakePic Profile Picture Is not Square: Original Resolution: " + originalWidth + "x" + originalHeight + " Final Resolution: " + bitmap.getWidth() + "x" + bitmap.getHeight()));

        // The thumbnail is built from the scaled square, so it is always 75x75.
        Bitmap final_bmp_thumb = Bitmap.createScaledBitmap(bitmap, PROFILE_PIC_THUMB_WIDTH, PROFILE_PIC_THUMB_WIDTH, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Set before writing, so the flag is true even if this save later fails.
            activity.savedToMediaStore = true;

            long currentTimeMillis = System.currentTimeMillis();
            String finalName = "PIC_" + timestamp + ".webp";
            String finalThumbName = "PIC_" + timestamp + "_thumb.webp";
            String relativeFilePath = Environment.DIRECTORY_PICTURES + File.separator + activity.folderName;
            ContentResolver resolver = activity.appContext.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, finalName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeFilePath + File.separator);
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis);
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMillis);
            contentValues.put(MediaStore.Images.Media.WIDTH, PROFILE_PIC_WIDTH);
            contentValues.put(MediaStore.Images.Media.HEIGHT, PROFILE_PIC_WIDTH);
            // Rows stay pending while the files are written and are cleared once both are
            // complete; MediaStore hides pending items from other apps.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

            ContentValues contentValuesThumb = new ContentValues();
            contentValuesThumb.put(MediaStore.Images.Media.DISPLAY_NAME, finalThumbName);
            contentValuesThumb.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
            contentValuesThumb.put(MediaStore.Images.Media.RELATIVE_PATH, relativeFilePath + File.separator);
            contentValuesThumb.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis);
            contentValuesThumb.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMillis);
            contentValuesThumb.put(MediaStore.Images.Media.WIDTH, PROFILE_PIC_THUMB_WIDTH);
            contentValuesThumb.put(MediaStore.Images.Media.HEIGHT, PROFILE_PIC_THUMB_WIDTH);
            contentValuesThumb.put(MediaStore.Images.Media.IS_PENDING, 1);

            OutputStream fos;
            OutputStream fos_thumb;

            try {

                // Both rows are inserted before any data is written, so the IOException handler
                // below removes both.
                activity.photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                activity.thumbUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValuesThumb);

                fos = resolver.openOutputStream(activity.photoUri);
                fos_thumb = resolver.openOutputStream(activity.thumbUri);

                // A null stream is turned into an IOException, which removes both rows and cancels
                // the screen.
                if (fos == null) {
                    throw new IOException("Failed to open outputstream");
                } else {
                    if (fos_thumb == null) {
                        throw new IOException("Failed to open outputstream");
                    } else {

                        Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;

                        // WEBP is used on API 29 itself and WEBP_LOSSY above it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                            format = Bitmap.CompressFormat.WEBP_LOSSY;

                        // lower the quality until the picture fits the size limit
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Quality starts at 105 and drops by 5 before each trial, so the first try
                        // is 100. Trials continue while the output is 200000 bytes or more and
                        // quality is above 5, so the floor is 5. Example: 100 gives 250000 bytes
                        // and 95 gives 180000, so 95 is chosen.
                        int quality = 105;
                        int actualVFileSize = 200000;

                        while (actualVFileSize >= 200000 && quality > 5) {
                            try {
                                outputStream.flush();
                                outputStream.reset();
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            quality -= 5;
                            finalProfilePic.compress(format, quality, outputStream);
                            byte[] bytes = outputStream.toByteArray();
                            actualVFileSize = bytes.length;
                        }

                        // Encodes again at the chosen quality straight into the MediaStore stream
                        // instead of copying the buffer.
                        finalProfilePic.compress(format, quality, fos);

                        // The buffer is reset inside the loop, so it can be reused for the
                        // thumbnail with its 5000-byte limit.
                        quality = 105;
                        actualVFileSize = 5000;

                        while (actualVFileSize >= 5000 && quality > 5) {
                            try {
                                outputStream.flush();
                                outputStream.reset();
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            quality -= 5;
                            final_bmp_thumb.compress(format, quality, outputStream);
                            byte[] bytes = outputStream.toByteArray();
                            actualVFileSize = bytes.length;
                        }

                        final_bmp_thumb.compress(format, quality, fos_thumb);

                        // The streams are closed before the pending flag is cleared, so the files
                        // are complete when they become visible.
                        fos.close();
                        fos_thumb.close();
                        contentValues.clear();
                        contentValuesThumb.clear();
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                        contentValuesThumb.put(MediaStore.Images.Media.IS_PENDING, 0);

                        try {
                            resolver.update(activity.photoUri, contentValues, null, null);
                            resolver.update(activity.thumbUri, contentValuesThumb, null, null);
                        } catch (SecurityException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    }

                    // Runs even when clearing the pending flag throws SecurityException, because
                    // that exception is caught above.
                    activity.onPictureReady(final_bmp_thumb);
                }
            } catch (FileNotFoundException e) {
                // FileNotFoundException is a kind of IOException. Listing it first sends it here:
                // the rows are left in place and VideoFileCreator runs on the UI thread.
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.runOnUiThread(new VideoFileCreator(activity, 1));
            } catch (IOException e) {
                try {
                    // Every other IOException, including the null-stream cases, removes both rows
                    // and cancels without the error extra.
                    resolver.delete(activity.photoUri, null, null);
                    resolver.delete(activity.thumbUri, null, null);
                } catch (SecurityException ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            }
        } else {

            // Below API 29 the files go into a folder, named after the app, under public Pictures.
            File path = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName);

            activity.savedToMediaStore = false;

            // A failed mkdirs only posts a notice and carries on; opening the file below then
            // fails, and the catch deletes and cancels.
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    activity.runOnUiThread(new UiNoticeRunnable(activity, 5));
                }
            }

            activity.photoFile = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName + File.separator + "PIC_" + timestamp + ".webp");
            activity.thumbFile = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName + File.separator + "PIC_" + timestamp + "_thumb.webp");
            FileOutputStream fos;
            FileOutputStream fos_thumb;

            try {

                // Always plain WEBP on this path.
                Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int quality = 105;
                int actualVFileSize = 200000;

                while (actualVFileSize >= 200000 && quality > 5) {
                    try {
                        outputStream.flush();
                        outputStream.reset();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    quality -= 5;
                    finalProfilePic.compress(format, quality, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    actualVFileSize = bytes.length;
                }

                // Writes the bytes from the last loop pass, so the file has the size that was
                // measured.
                fos = new FileOutputStream(activity.photoFile);
                fos.write(outputStream.toByteArray());
                fos.flush();
                fos.close();

                quality = 105;
                actualVFileSize = 5000;

                // The same buffer is reset and reused for the thumbnail, so the main picture must
                // be written before this loop starts.
                while (actualVFileSize >= 5000 && quality > 5) {
                    try {
                        outputStream.flush();
                        outputStream.reset();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    quality -= 5;
                    final_bmp_thumb.compress(format, quality, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    actualVFileSize = bytes.length;
                }

                fos_thumb = new FileOutputStream(activity.thumbFile);
                fos_thumb.write(outputStream.toByteArray());
                fos_thumb.flush();
                fos_thumb.close();

                activity.onPictureReady(final_bmp_thumb);

            } catch (Exception e) {

                // Both files are deleted if present, and error=true is set whether or not the
                // deletions succeed. The activity finishes either way.
                FirebaseCrashlytics.getInstance().recordException(e);
                // File.delete only returns false for a file that does not exist, so this runs even
                // if no file was written.
                activity.photoFile.delete();
                activity.thumbFile.delete();
                Intent takepic_intent = new Intent();
                takepic_intent.putExtra("error", true);
                activity.setResult(RESULT_CANCELED, takepic_intent);
                activity.finish();
            }
        }
    }

    /**
     * Scales the capture to 720 wide and paints the drawing layer and, when there is legend text,
     * the sticker layer onto it. It then picks a thumbnail size by phase and writes both as WebP
     * under 350000 and 5000 bytes, then calls onPictureReady with the thumbnail. Write failures
     * delete what was created and finish the activity cancelled.
     */
    public static void saveTakenPicture(TakePicActivity2 activity, Bitmap capture) {

        int vidWidth;
        int vidHeight;
        Bitmap bmp_thumb;
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        Bitmap originalVideo = capture.copy(bitmapConfig, true);
        int VIDEO_WIDTH = 720;

        int originalWidth = originalVideo.getWidth();
        vidWidth = VIDEO_WIDTH;
        // Keeps the aspect ratio with integer division: 1080x1920 gives 720x1280. Narrower
        // captures are scaled up to 720 as well.
        vidHeight = VIDEO_WIDTH * originalVideo.getHeight() / originalWidth;

        Bitmap bmp = Bitmap.createScaledBitmap(originalVideo, vidWidth, vidHeight, false);
        Canvas canvas = new Canvas(bmp);


        ////// DRAWS DRAWING ON TOP OF BITMAP //////

        activity.drawingMode = false;

        // The drawing is merged only if drawingTouched is set. exportDrawing fills overlayBitmap
        // at 720x1280, which is stretched over the whole picture; the field is then cleared so the
        // overlay is not kept.
        if (activity.drawingTouched) {
            activity.drawingView.exportDrawing(VIDEO_WIDTH);
            Rect dst_rect = new Rect();
            dst_rect.set(0, 0, vidWidth, bmp.getHeight());
            canvas.drawBitmap(activity.overlayBitmap, null, dst_rect, null);

            activity.overlayBitmap = null;
        }

        ////// DRAWS STICKERS ON TOP OF BITMAP //////

        if
        (
                !activity.b.editText1.getText().toString().isEmpty() &&
                        !activity.b.editText1.getText().toString().equals(activity.getString(R.string.text)) &&
                        activity.b.stickerView.getStickerCount() > 0
        ) {
            // The sticker layer is added only when the legend holds real text, neither empty nor
            // the placeholder, and at least one sticker exists. The cache is rebuilt so it shows
            // the current stickers, then stretched over the whole picture.
            activity.b.stickerView.destroyDrawingCache();
            activity.b.stickerView.buildDrawingCache();
            Bitmap stickers = activity.b.stickerView.getDrawingCache();

            if (stickers != null) {
                Rect dst_rect = new Rect();
                dst_rect.set(0, 0, vidWidth, bmp.getHeight());
                canvas.drawBitmap(stickers, null, dst_rect, null);
            }
        }

        // The composed picture is sent to the UI before it is written.
        activity.runOnUiThread(new BitmapUpdateRunnable(activity, bmp, 1));

        String timestamp = activity.timestampFormat.format(new Date());
        int picWidth = bmp.getWidth();
        int picHeight = bmp.getHeight();

        // THUMBNAIL

        if (phase == 3) {

            // At phase 3 the thumbnail is 75 wide. For a 720x1280 picture the height is
            // 75*1280/720 = 133, and the crop starts (133-75)/2 = 29 rows down, giving 75x75. A
            // picture no taller than wide is not cropped.
            int THUMBNAIL_WIDTH = 75;
            vidWidth = THUMBNAIL_WIDTH;
            vidHeight = THUMBNAIL_WIDTH * vidHeight / VIDEO_WIDTH;

            bmp_thumb = Bitmap.createScaledBitmap(bmp, vidWidth, vidHeight, false);
            if (vidHeight > THUMBNAIL_WIDTH)
                bmp_thumb = Bitmap.createBitmap(bmp_thumb, 0, (vidHeight - THUMBNAIL_WIDTH) / 2, THUMBNAIL_WIDTH, THUMBNAIL_WIDTH);

            // The processor must be initialized before its shared instance is used.
            BitmapProcessor.ensureInitialized();
            Bitmap b_from = BitmapProcessor.instance.process(bmp_thumb);

            bmp_thumb = b_from;
        } else {

            // Other phases use 128 wide: 128*1280/720 = 227 high, and a crop from row (227-128)/2
            // = 49 gives 128x128.
            int THUMBNAIL_WIDTH = 128;
            vidWidth = THUMBNAIL_WIDTH;
            vidHeight = (THUMBNAIL_WIDTH * vidHeight) / VIDEO_WIDTH;

            bmp_thumb = Bitmap.createScaledBitmap(bmp, vidWidth, vidHeight, false);
            if (vidHeight > THUMBNAIL_WIDTH)
                bmp_thumb = Bitmap.createBitmap(bmp_thumb, 0, (vidHeight - THUMBNAIL_WIDTH) / 2, THUMBNAIL_WIDTH, THUMBNAIL_WIDTH);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Set before writing, so the flag is true even if this save later fails.
            activity.savedToMediaStore = true;

            long currentTimeMillis = System.currentTimeMillis();
            String finalName = "PIC_" + timestamp + ".webp";
            String finalThumbName = "PIC_" + timestamp + "_thumb.webp";
            String relativeFilePath = Environment.DIRECTORY_PICTURES + File.separator + activity.folderName;

            ContentResolver resolver = activity.appContext.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, finalName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeFilePath + File.separator);
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis);
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMillis);
            // Dimensions come from the composed picture and thumbnail themselves.
            contentValues.put(MediaStore.Images.Media.WIDTH, picWidth);
            contentValues.put(MediaStore.Images.Media.HEIGHT, picHeight);
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);

            ContentValues contentValuesThumb = new ContentValues();
            contentValuesThumb.put(MediaStore.Images.Media.DISPLAY_NAME, finalThumbName);
            contentValuesThumb.put(MediaStore.Images.Media.MIME_TYPE, "image/webp");
            contentValuesThumb.put(MediaStore.Images.Media.RELATIVE_PATH, relativeFilePath + File.separator);
            contentValuesThumb.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMillis);
            contentValuesThumb.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMillis);
            contentValuesThumb.put(MediaStore.Images.Media.WIDTH, bmp_thumb.getWidth());
            contentValuesThumb.put(MediaStore.Images.Media.HEIGHT, bmp_thumb.getHeight());
            contentValuesThumb.put(MediaStore.Images.Media.IS_PENDING, 1);

            OutputStream fos;
            OutputStream fos_thumb;

            try {

                activity.photoUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                activity.thumbUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValuesThumb);

                fos = resolver.openOutputStream(activity.photoUri);
                fos_thumb = resolver.openOutputStream(activity.thumbUri);

                if (fos == null) {
                    throw new IOException("Failed to open outputstream");
                } else {
                    if (fos_thumb == null) {
                        throw new IOException("Failed to open outputstream");
                    } else {

                        Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                            format = Bitmap.CompressFormat.WEBP_LOSSY;

                        // lower the quality until the picture fits the size limit
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        int quality = 105;
                        // Same quality search as above, with a 350000-byte limit for the picture;
                        // the first try is 100 and the floor is 5.
                        int actualVFileSize = 350000;

                        while (actualVFileSize >= 350000 && quality > 5) {
                            try {
                                outputStream.flush();
                                outputStream.reset();
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            quality -= 5;
                            bmp.compress(format, quality, outputStream);
                            byte[] bytes = outputStream.toByteArray();
                            actualVFileSize = bytes.length;
                        }

                        // Encodes again at the chosen quality straight into the MediaStore stream.
                        bmp.compress(format, quality, fos);

                        quality = 105;
                        actualVFileSize = 5000;

                        while (actualVFileSize >= 5000 && quality > 5) {
                            try {
                                outputStream.flush();
                                outputStream.reset();
                            } catch (IOException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            quality -= 5;
                            bmp_thumb.compress(format, quality, outputStream);
                            byte[] bytes = outputStream.toByteArray();
                            actualVFileSize = bytes.length;
                        }

                        bmp_thumb.compress(format, quality, fos_thumb);

                        // The streams are closed before the pending flag is cleared, so the files
                        // are complete when they become visible.
                        fos.close();
                        fos_thumb.close();
                        contentValues.clear();
                        contentValuesThumb.clear();
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                        contentValuesThumb.put(MediaStore.Images.Media.IS_PENDING, 0);

                        try {
                            resolver.update(activity.photoUri, contentValues, null, null);
                            resolver.update(activity.thumbUri, contentValuesThumb, null, null);
                        } catch (SecurityException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                    }

                    activity.onPictureReady(bmp_thumb);
                }
            } catch (FileNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // FileNotFoundException is caught before the wider IOException: the rows are kept
                // and UiTaskRunnable runs on the UI thread.
                activity.runOnUiThread(new UiTaskRunnable(activity, 8));
            } catch (IOException e) {
                try {
                    resolver.delete(activity.photoUri, null, null);
                    resolver.delete(activity.thumbUri, null, null);
                } catch (SecurityException ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            } catch (IllegalArgumentException e) {
                // Finishes cancelled without deleting the inserted rows.
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            }
        } else {

            File path = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName);

            activity.savedToMediaStore = false;

            if (!path.exists()) {
                // A failed mkdirs only posts a notice; opening the file below then fails into the
                // catch, which deletes and cancels.
                if (!path.mkdirs()) {
                    activity.runOnUiThread(new TakePicRunnable(activity, 1));
                }
            }

            activity.photoFile = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName + File.separator + "PIC_" + timestamp + ".webp");
            activity.thumbFile = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + activity.folderName + File.separator + "PIC_" + timestamp + "_thumb.webp");
            FileOutputStream fos;
            FileOutputStream fos_thumb;
            try {

                Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int quality = 105;
                int actualVFileSize = 350000;

                while (actualVFileSize >= 350000 && quality > 5) {
                    try {
                        outputStream.flush();
                        outputStream.reset();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    quality -= 5;
                    bmp.compress(format, quality, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    actualVFileSize = bytes.length;
                }

                // Writes the bytes from the last loop pass, before the buffer is reused for the
                // thumbnail.
                fos = new FileOutputStream(activity.photoFile);
                fos.write(outputStream.toByteArray());
                fos.flush();
                fos.close();

                quality = 105;
                actualVFileSize = 5000;

                while (actualVFileSize >= 5000 && quality > 5) {
                    try {
                        outputStream.flush();
                        outputStream.reset();
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    quality -= 5;
                    bmp_thumb.compress(format, quality, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    actualVFileSize = bytes.length;
                }

                fos_thumb = new FileOutputStream(activity.thumbFile);
                fos_thumb.write(outputStream.toByteArray());
                fos_thumb.flush();
                fos_thumb.close();

                activity.onPictureReady(bmp_thumb);

            } catch (Exception e) {
                // Both files are deleted if present, and RESULT_CANCELED is set whether or not the
                // deletions succeed. The activity finishes either way.
                FirebaseCrashlytics.getInstance().recordException(e);
                // File.delete only returns false for a file that does not exist.
                activity.photoFile.delete();
                activity.thumbFile.delete();
                activity.setResult(RESULT_CANCELED);
                activity.finish();
            }
        }
    }

    /**
     * Times each press on the shutter. Holding it longer than 600 ms lets longPressRunnable run,
     * while a shorter press takes a snapshot when the finger lifts.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownTime = System.currentTimeMillis();
                longPressPending = true;
                // Must be posted and removed on the same handler; ACTION_UP and ACTION_CANCEL
                // remove it, so it runs only for presses held past 600 ms.
                uiHandler.postDelayed(longPressRunnable, 600L);
            }
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                long endTime = System.currentTimeMillis();
                longPressPending = false;
                uiHandler.removeCallbacks(longPressRunnable);
                // a long press ends the video recording, a short one takes a snapshot
                if
                (
                        endTime - touchDownTime > 600L &&
                                phase == 0
                ) {
                    // A long press in phase 0 only stops a recording when videoActive and
                    // countdownActive are both set; otherwise it does nothing.
                    if (videoActive && countdownActive) {
                        b.cameraView.stopVideo();
                    }
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (stickerOverlay != null)
                        stickerOverlay.root.setVisibility(View.GONE);

                    b.textView1.setVisibility(View.GONE);
                    b.button1.setClickable(false);
                    // reviewing is set before the snapshot is requested, so a back press while it
                    // is pending already takes the review route.
                    reviewing = true;
                    b.cameraView.takePictureSnapshot();
                }
            }

            // Returning false lets the view and any other handlers still receive the event.
            return false;
        }
    };

    /**
     * Runs on the Timer's thread every 100 ms, so it only reads state and hands view updates to
     * runOnUiThread.
     */
    public final class CountdownTask extends TimerTask {
        public final TakePicActivity2 activity = TakePicActivity2.this;

        @Override
        @SuppressLint("DefaultLocale")
        public void run() {

            if (countdownActive) {
                long currentTime = System.currentTimeMillis();
                // Seconds left of a 12-second span: 4500 ms after countdownStart gives 7.5. Once
                // the span is past, the value is negative and nothing is posted.
                float countdown = (12000L - (currentTime - countdownStart)) / 1000F;
                if (countdown >= 0) {
                    runOnUiThread(new ProgressTextUpdater(this, countdown));
                }
            }

            // The flag flips on each tick and the runnable is posted on every second one, so the
            // blink runs every 200 ms while the legend is edited.
            if (textEdited) {
                if (countdownBlink) {
                    countdownBlink = false;
                    runOnUiThread(new UiTaskRunnable(this, 9));
                } else
                    countdownBlink = true;
            }
        }
    }

    /**
     * Shows the keyboard only if the view actually took focus; SHOW_IMPLICIT lets the system
     * decline.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Freehand layer: while drawingMode is on, each touch gesture becomes one Stroke, and onDraw
     * repaints all strokes in order.
     */
    public final class DrawingView extends View {
        /**
         * Holds Stroke objects only. strokeIndex is where ACTION_DOWN inserts the next stroke and
         * which stroke ACTION_MOVE extends; ACTION_UP advances it, and onBackPressed resets it
         * with the list.
         */
        public final ArrayList strokes = new ArrayList();
        public int strokeIndex = 0;
        public float lastX;
        public float lastY;
        public final RectF bounds = new RectF();
        /**
         * Copied into each new stroke; onDraw turns types 0 to 5 into colours.
         */
        public int strokeType = 0;

        public DrawingView(Context context) {
            super(context, null);
            // Sets up the outer shared Paint; the 20 px width is why invalidate pads the dirty
            // rectangle by 10 px on each side.
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeWidth(20.0F);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouchEvent(MotionEvent event) {

            // Outside drawing mode the event is still consumed, since the method returns true, but
            // nothing is drawn.
            if (drawingMode) {

                float x = event.getX();
                float y = event.getY();
                drawingTouched = true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Hides these controls while a finger is down; ACTION_UP shows them again.
                        b.button1.setVisibility(View.GONE);
                        b.imageButton7.setVisibility(View.GONE);
                        b.frameLayout4.setVisibility(View.GONE);

                        Stroke newStroke = new Stroke();

                        newStroke.path.moveTo(x, y);
                        newStroke.type = strokeType;
                        // Inserting at strokeIndex puts the new stroke where ACTION_MOVE will
                        // extend it. Returning straight away skips the redraw, because nothing
                        // visible has been drawn yet.
                        strokes.add(strokeIndex, newStroke);

                        lastX = x;
                        lastY = y;
                        return true;
                    case MotionEvent.ACTION_MOVE:

                        float historicalX;
                        float historicalY;

                        // The dirty area starts as the box around the previous and current points
                        // and is widened by the batched historical points below. Each of those
                        // points is also added to the path, so fast moves keep their detail.
                        bounds.left = Math.min(lastX, x);
                        bounds.right = Math.max(lastX, x);
                        bounds.top = Math.min(lastY, y);
                        bounds.bottom = Math.max(lastY, y);

                        int historySize = event.getHistorySize();

                        for (int i = 0; i < historySize; i++) {
                            historicalX = event.getHistoricalX(i);
                            historicalY = event.getHistoricalY(i);
                            if (historicalX < bounds.left) {
                                bounds.left = historicalX;
                            } else if (historicalX > bounds.right) {
                                bounds.right = historicalX;
                            }

                            if (historicalY < bounds.top) {
                                bounds.top = historicalY;
                            } else if (historicalY > bounds.bottom) {
                                bounds.bottom = historicalY;
                            }

                            ((Stroke) strokes.get(strokeIndex)).path.lineTo(
                                    historicalX, historicalY);
                        }

                        ((Stroke) strokes.get(strokeIndex)).path.lineTo(x, y);

                        break;
                    case MotionEvent.ACTION_UP:
                        // The index advances past the finished stroke; the dirty area for the
                        // redraw is the one left by the last ACTION_MOVE.
                        strokeIndex++;

                        b.button1.setVisibility(View.VISIBLE);
                        b.imageButton7.setVisibility(View.VISIBLE);
                        b.frameLayout4.setVisibility(View.VISIBLE);

                        break;
                    default:
                        // Other actions, such as extra pointers, are not handled and are reported
                        // as unconsumed.
                        return false;
                }

                // Only the touched area is redrawn, padded by half the stroke width.
                invalidate(
                        (int) (bounds.left - 10.0F),
                        (int) (bounds.top - 10.0F),
                        (int) (bounds.right + 10.0F),
                        (int) (bounds.bottom + 10.0F));

                lastX = x;
                lastY = y;

            }
            return true;
        }

        @Override
        public final void onDraw(Canvas canvas) {

            for (int i = 0; i < strokes.size(); i++) {

                switch (((Stroke) strokes.get(i)).type) {
                    case 0:
                        strokePaint.setColor(Color.WHITE);
                        break;
                    case 1:
                        strokePaint.setColor(Color.BLACK);
                        break;
                    case 2:
                        strokePaint.setColor(Color.parseColor("#62ffac"));
                        break;
                    case 3:
                        strokePaint.setColor(Color.parseColor("#bc1a41"));
                        break;
                    case 4:
                        strokePaint.setColor(Color.parseColor("#fcf6a9"));
                        break;
                    case 5:
                        strokePaint.setColor(Color.parseColor("#b356dd"));
                        break;
                }

                if (strokes.get(i) != null)
                    canvas.drawPath(((Stroke) strokes.get(i)).path, strokePaint);
            }
        }

        /**
         * One gesture: its path and the colour type copied from strokeType when it began.
         */
        public final class Stroke {
            public Path path = new Path();
            public int type = 0;
        }

        // Copies the drawing layer into overlayBitmap, scaled to the given width and 1280 high
        void exportDrawing(int width) {

            // The cached bitmap belongs to the view, so it is copied before destroyDrawingCache
            // frees it below.
            drawingCacheView.setDrawingCacheEnabled(true);
            drawingCacheView.buildDrawingCache();

            final Bitmap viewBitmap = drawingCacheView.getDrawingCache();

            // Always scaled to width by 1280, whatever the view's aspect ratio; saveTakenPicture
            // then stretches it again to the picture's height.
            Bitmap outputBitmap = Bitmap.createScaledBitmap(viewBitmap, width, 1280, false);

            // A mutable copy is kept in overlayBitmap because the cache bitmap is freed on the
            // next line.
            overlayBitmap = outputBitmap.copy(outputBitmap.getConfig(), true);
            drawingCacheView.destroyDrawingCache();
        }

    }

}
