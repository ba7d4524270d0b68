package y;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SongAdapter;
import app.callbacks.EditorActionListener;
import app.callbacks.MultiActionClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.ResultClickListener;
import app.callbacks.SearchClickListener;
import app.callbacks.SettingsRequestCallback;
import app.callbacks.TakePicActionClickListener;
import app.callbacks.TakePicCallback;
import app.callbacks.TakePicClickListener2;
import app.callbacks.TakePicClickListener4;
import app.callbacks.TakePicClickListener5;
import app.callbacks.TakePicHwInflater;
import app.callbacks.TakePicTimerClickListener;
import app.callbacks.TakePicToggleClickListener;
import app.callbacks.TakePicTutorialInflater;
import app.callbacks.TakePicViewStubListener;
import app.callbacks.ViewClickListener;
import app.session.UserDataStore;

import com.bumptech.glide.Glide;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import okhttp3.OkHttpClient;

/**
 * Merged runnables (target, tag). Tag 5 (SettingsRequestCallback, request failed): shows the
 * no-connection error on the settings screen. Tag 6 (TakePicActivity2 permissionRunnable, run on
 * the screen's executor from onCreate): loads the stored values, HTTP client and typeface, then on
 * the UI thread sets up the camera screen (drawing layer, camera listener, stubs, song list,
 * buttons, legend) and asks for the camera permissions through startCamera.
 */
public final class a_2 implements Runnable {
    public final Object c;
    public final int d;

    public a_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public void run() {
        switch (d) {
            case 5: {
                SettingsRequestCallback callback = (SettingsRequestCallback) c;
                callback.activity.showError(callback.activity.getString(R.string.noInternetConnection));
                return;
            }
            case 6:
            default: {
                final TakePicActivity2 a = (TakePicActivity2) c;
                a.preferences = UserDataStore.getInstance(a.appContext);
                a.httpClient = new OkHttpClient();
                final Typeface typeface = Typeface.createFromAsset(a.getAssets(), a.getString(R.string.font));
                a.runOnUiThread(() -> setUpCameraScreen(a, typeface));
                return;
            }
        }
    }

    private static void setUpCameraScreen(TakePicActivity2 a, Typeface typeface) {
        if (a.isFinishing() || a.isDestroyed()) return;
        // The drawing layer fills the handwriting container, whose drawing cache exportDrawing
        // copies.
        a.binding.handwritingContainer.addView(a.drawingView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        a.drawingCacheView = a.binding.handwritingContainer;

        a.binding.cameraView.addCameraListener(new TakePicCallback(a));
        a.binding.cameraView.setOnTouchListener(a.touchListener);
        a.binding.btnTakePhoto.setOnTouchListener(a.touchListener);
        a.disableCameraGestures();

        a.binding.stubCountDown.setOnInflateListener(new TakePicViewStubListener(a, typeface));
        a.binding.stubHWSelector.setOnInflateListener(new TakePicHwInflater(a));
        a.binding.stubTutorial.setOnInflateListener(new TakePicTutorialInflater(a, typeface));
        a.binding.stubCountDown.inflate();
        a.cropLayout.scrollView.setVisibility(View.GONE);
        a.binding.stubTutorial.inflate();
        a.stickerOverlay.root.setVisibility(View.GONE);

        a.binding.rvSongs.setLayoutManager(new LinearLayoutManager(a));
        a.songListAdapter = new SongAdapter(a, a.binding.rvSongs, Glide.with(a), a.songList, typeface);
        a.songListAdapter.listener = a;
        a.binding.rvSongs.setAdapter(a.songListAdapter);

        a.binding.btnBack.setOnClickListener(new TakePicClickListener4(a, 0));
        a.binding.btnSwitchCamera.setOnClickListener(new TakePicClickListener5(a, 0));
        a.binding.btnFilter.setOnClickListener(new MultiActionClickListener(a, 2));
        a.binding.btnMusic.setOnClickListener(new TakePicTimerClickListener(a, 0));
        a.binding.btnHandwriting.setOnClickListener(new ViewClickListener(a, 2));
        a.binding.btnLegend.setOnClickListener(new TakePicActionClickListener(a, 0));
        a.binding.btnGallery.setOnClickListener(new TakePicActionClickListener(a, 2));
        a.binding.btnMuteUnMute.setOnClickListener(new TakePicClickListener2(a, 0));
        a.binding.btnPublish.setOnClickListener(new ResultClickListener(a, 0));
        a.binding.closeSong.setOnClickListener(new TakePicToggleClickListener(a, 0));
        a.binding.removeTrack.setOnClickListener(new NavigationClickListener(a, 2));
        a.binding.searchSong.setOnClickListener(new SearchClickListener(a, 0));

        a.binding.editTextLegend.setText(a.getString(R.string.text));
        a.binding.editTextLegend.setTypeface(typeface);
        a.binding.editTextLegend.addTextChangedListener(a.legendWatcher);
        a.binding.editTextLegend.setOnEditorActionListener(new EditorActionListener(a, 0));
        a.binding.songET.setTypeface(typeface);
        a.binding.trackTitle.setTypeface(typeface);
        a.binding.cameraTutorial2.setTypeface(typeface);
        a.binding.enablePermissionTV.setTypeface(typeface);
        a.binding.enablePermissionBT.setTypeface(typeface);
        a.binding.processingTV.setTypeface(typeface);
        a.binding.processingPercent.setTypeface(typeface);
        a.binding.recordingTV.setTypeface(typeface);
        a.binding.parcheTV.setTypeface(typeface);

        // Shows the tutorial overlay until it was finished once (q0_2 tag 9 posts ViewUpdateTask).
        a.preferences.getBool(UserDataStore.tutorialCamera, new com.applovin.exoplayer2.a.q0_2(a, 9));
        a.startCamera();
    }
}
