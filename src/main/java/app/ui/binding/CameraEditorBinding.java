package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.dranenix.dranenix.utils.ForwardTouchesView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Final references to the 46 views of the camera and editor screen. Nothing here opens the camera
 * or starts playback.
 */
public final class CameraEditorBinding implements ViewBinding {
    /**
     * These views may only be changed from the main thread. Android throws
     * CalledFromWrongThreadException when a view is changed from another thread.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnFilter;

    @NonNull
    public final ImageButton btnGallery;

    @NonNull
    public final ImageButton btnHandwriting;

    @NonNull
    public final ImageButton btnLegend;

    @NonNull
    public final ImageButton btnMusic;

    @NonNull
    public final ImageButton btnMuteUnMute;

    @NonNull
    public final ImageButton btnPublish;

    @NonNull
    public final ImageButton btnSwitchCamera;

    @NonNull
    public final Button btnTakePhoto;

    @NonNull
    public final LinearLayout buttonPanelRight;

    @NonNull
    public final TextView cameraTutorial2;

    /**
     * The camera opens only after open() is called or a lifecycle owner is set with
     * setLifecycleOwner. Without a lifecycle owner, close() has to be called when the screen
     * pauses so the camera is released.
     */
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageButton closeSong;

    @NonNull
    public final EditText editTextLegend;

    @NonNull
    public final Button enablePermissionBT;

    @NonNull
    public final LinearLayout enablePermissionContainer;

    @NonNull
    public final TextView enablePermissionTV;

    @NonNull
    public final ForwardTouchesView forwardTouches;

    @NonNull
    public final FrameLayout handwritingContainer;

    @NonNull
    public final ImageView ivAutoFocus;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ProgressBar loadingSongs;

    @NonNull
    public final LinearLayout parche;

    @NonNull
    public final TextView parcheTV;

    @NonNull
    public final LinearLayout processing;

    @NonNull
    public final TextView processingPercent;

    @NonNull
    public final TextView processingTV;

    @NonNull
    public final LinearLayout recording;

    @NonNull
    public final TextView recordingTV;

    @NonNull
    public final ImageButton removeTrack;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * This RecyclerView lays out nothing until it has a LayoutManager.
     */
    @NonNull
    public final RecyclerView rvSongs;

    @NonNull
    public final ImageButton searchSong;

    @NonNull
    public final EditText songET;

    @NonNull
    public final LinearLayout songIsle;

    @NonNull
    public final LinearLayout songsPanel;

    @NonNull
    public final StickerView stickerView;

    /**
     * After inflate() each stub detaches itself and the inflated layout replaces it. These three
     * fields then refer to detached stubs, so use the View that inflate() returns. Calling
     * inflate() again on the same stub throws.
     */
    @NonNull
    public final ViewStub stubCountDown;

    @NonNull
    public final ViewStub stubHWSelector;

    @NonNull
    public final ViewStub stubTutorial;

    @NonNull
    public final TextView trackTitle;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vFlash;

    @NonNull
    public final FrameLayout vUpperPanel;

    /**
     * VideoView holds a media player during playback. stopPlayback() releases it when the screen
     * is left.
     */
    @NonNull
    public final VideoView vvMain;

    public CameraEditorBinding(@NonNull FrameLayout frameLayout1,
                                @NonNull ImageButton imageButton1,
                                @NonNull ImageButton imageButton2,
                                @NonNull ImageButton imageButton3,
                                @NonNull ImageButton imageButton4,
                                @NonNull ImageButton imageButton5,
                                @NonNull ImageButton imageButton6,
                                @NonNull ImageButton imageButton7,
                                @NonNull ImageButton imageButton8,
                                @NonNull ImageButton imageButton9,
                                @NonNull Button button1,
                                @NonNull LinearLayout linearLayout1,
                                @NonNull TextView textView1,
                                @NonNull CameraView cameraView,
                                @NonNull ImageButton imageButton10,
                                @NonNull EditText editText1,
                                @NonNull Button button2,
                                @NonNull LinearLayout linearLayout2,
                                @NonNull TextView textView2,
                                @NonNull ForwardTouchesView forwardTouchesView,
                                @NonNull FrameLayout frameLayout2,
                                @NonNull ImageView imageView1,
                                @NonNull ImageView imageView2,
                                @NonNull ProgressBar progressBar,
                                @NonNull LinearLayout linearLayout3,
                                @NonNull TextView textView3,
                                @NonNull LinearLayout linearLayout4,
                                @NonNull TextView textView4,
                                @NonNull TextView textView5,
                                @NonNull LinearLayout linearLayout5,
                                @NonNull TextView textView6,
                                @NonNull ImageButton imageButton11,
                                @NonNull FrameLayout frameLayout3,
                                @NonNull RecyclerView recyclerView,
                                @NonNull ImageButton imageButton12,
                                @NonNull EditText editText2,
                                @NonNull LinearLayout linearLayout6,
                                @NonNull LinearLayout linearLayout7,
                                @NonNull StickerView stickerView,
                                @NonNull ViewStub viewStub1,
                                @NonNull ViewStub viewStub2,
                                @NonNull ViewStub viewStub3,
                                @NonNull TextView textView7,
                                @NonNull View overlayView,
                                @NonNull FrameLayout frameLayout4,
                                @NonNull VideoView videoView) {
        // Plain assignments with no side effects on the camera or the views.
        this.rootView = frameLayout1;
        this.btnBack = imageButton1;
        this.btnFilter = imageButton2;
        this.btnGallery = imageButton3;
        this.btnHandwriting = imageButton4;
        this.btnLegend = imageButton5;
        this.btnMusic = imageButton6;
        this.btnMuteUnMute = imageButton7;
        this.btnPublish = imageButton8;
        this.btnSwitchCamera = imageButton9;
        this.btnTakePhoto = button1;
        this.buttonPanelRight = linearLayout1;
        this.cameraTutorial2 = textView1;
        this.cameraView = cameraView;
        this.closeSong = imageButton10;
        this.editTextLegend = editText1;
        this.enablePermissionBT = button2;
        this.enablePermissionContainer = linearLayout2;
        this.enablePermissionTV = textView2;
        this.forwardTouches = forwardTouchesView;
        this.handwritingContainer = frameLayout2;
        this.ivAutoFocus = imageView1;
        this.ivMain = imageView2;
        this.loadingSongs = progressBar;
        this.parche = linearLayout3;
        this.parcheTV = textView3;
        this.processing = linearLayout4;
        this.processingPercent = textView4;
        this.processingTV = textView5;
        this.recording = linearLayout5;
        this.recordingTV = textView6;
        this.removeTrack = imageButton11;
        this.rootLayout = frameLayout3;
        this.rvSongs = recyclerView;
        this.searchSong = imageButton12;
        this.songET = editText2;
        this.songIsle = linearLayout6;
        this.songsPanel = linearLayout7;
        this.stickerView = stickerView;
        this.stubCountDown = viewStub1;
        this.stubHWSelector = viewStub2;
        this.stubTutorial = viewStub3;
        this.trackTitle = textView7;
        this.vFlash = overlayView;
        this.vUpperPanel = frameLayout4;
        this.vvMain = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
