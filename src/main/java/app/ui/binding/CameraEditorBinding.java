/*
 * Gathers the views of a capture-and-edit screen into final fields: a CameraView, a VideoView,
 * ImageViews, a StickerView, a RecyclerView with its search EditText and ProgressBar, three
 * ViewStubs and twelve ImageButtons. The constructor takes forty-six views in a fixed order and
 * stores each under a positional name. It then stores the same objects under aliases, in two
 * groups. The aliases are references and not copies, so state set through any name is the state of
 * that one view. getRoot, required by ViewBinding, returns rootView, which is frameLayout1.
 */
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
 * Apart from the root and the views that have no first-group name, the positional numbers follow
 * the alphabetical order of the first alias group within each type. For example, imageButton9 is
 * btnSwitchCamera, the ninth ImageButton name after btnBack, btnFilter, btnGallery,
 * btnHandwriting, btnLegend, btnMusic, btnMuteUnMute and btnPublish, and imageButton10 to 12 are
 * closeSong, removeTrack and searchSong.
 */
public final class CameraEditorBinding implements ViewBinding {
    /**
     * The root returned by getRoot. rootLayout below holds frameLayout3, a different FrameLayout,
     * so code that needs the outermost view must use rootView or getRoot rather than rootLayout.
     */
    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final ImageButton imageButton1;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final ImageButton imageButton3;

    @NonNull
    public final ImageButton imageButton4;

    @NonNull
    public final ImageButton imageButton5;

    @NonNull
    public final ImageButton imageButton6;

    @NonNull
    public final ImageButton imageButton7;

    @NonNull
    public final ImageButton imageButton8;

    @NonNull
    public final ImageButton imageButton9;

    @NonNull
    public final Button button1;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView textView1;

    /**
     * cameraView has no name in the first group. cameraPreview and filterPreview in the second
     * group are both this one CameraView, so settings made or listeners added through either name
     * act on the single preview.
     */
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageButton imageButton10;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ForwardTouchesView forwardTouchesView;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final ImageButton imageButton11;

    @NonNull
    public final FrameLayout frameLayout3;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton imageButton12;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final StickerView stickerView;

    /**
     * Each ViewStub field keeps referring to the stub object itself. Under the Android ViewStub
     * contract, inflate() replaces the stub in its parent with the inflated layout and returns
     * that view, and a second inflate() on the same stub throws IllegalStateException because the
     * stub no longer has a parent. Callers therefore keep the returned view or use setVisibility
     * on the stub. The aliases are stubCountDown, stubHWSelector (also colorPicker) and
     * stubTutorial.
     */
    @NonNull
    public final ViewStub viewStub1;

    @NonNull
    public final ViewStub viewStub2;

    @NonNull
    public final ViewStub viewStub3;

    @NonNull
    public final TextView textView7;

    /**
     * Typed plain View; vFlash and flashOverlay both hold it.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final VideoView videoView;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout rootView;
    /**
     * btnBack is imageButton1; the second group also calls it backButton and closeButton. A View
     * keeps one OnClickListener, so whichever of these three names last received
     * setOnClickListener decides what a tap does.
     */
    public final ImageButton btnBack;
    public final ImageButton btnFilter;
    public final ImageButton btnGallery;
    public final ImageButton btnHandwriting;
    public final ImageButton btnLegend;
    public final ImageButton btnMusic;
    public final ImageButton btnMuteUnMute;
    public final ImageButton btnPublish;
    public final ImageButton btnSwitchCamera;
    public final Button btnTakePhoto;
    public final LinearLayout buttonPanelRight;
    public final TextView cameraTutorial2;
    public final ImageButton closeSong;
    public final EditText editTextLegend;
    public final Button enablePermissionBT;
    public final LinearLayout enablePermissionContainer;
    public final TextView enablePermissionTV;
    public final ForwardTouchesView forwardTouches;
    public final FrameLayout handwritingContainer;
    public final ImageView ivAutoFocus;
    public final ImageView ivMain;
    public final ProgressBar loadingSongs;
    public final LinearLayout parche;
    public final TextView parcheTV;
    /**
     * processing is linearLayout4, which the second group also names progressLayout, resultLayout
     * and reviewControls; toggling its visibility under any of the four names affects all of them.
     */
    public final LinearLayout processing;
    public final TextView processingPercent;
    public final TextView processingTV;
    /**
     * recording is linearLayout5, also previewLayout, recordTimer and videoDurationLayout. Its
     * text is recordingTV, which is textView6 and also videoDurationText.
     */
    public final LinearLayout recording;
    public final TextView recordingTV;
    public final ImageButton removeTrack;
    public final FrameLayout rootLayout;
    public final RecyclerView rvSongs;
    public final ImageButton searchSong;
    public final EditText songET;
    public final LinearLayout songIsle;
    public final LinearLayout songsPanel;
    public final ViewStub stubCountDown;
    public final ViewStub stubHWSelector;
    public final ViewStub stubTutorial;
    public final TextView trackTitle;
    public final View vFlash;
    public final FrameLayout vUpperPanel;
    public final VideoView vvMain;

    // The same views under the names the screen's listener classes use.
    public final ImageButton backButton;
    /**
     * cameraPreview and filterPreview both receive cameraView.
     */
    public final CameraView cameraPreview;
    public final EditText captionInput;
    public final Button captureButton;
    public final ImageButton closeButton;
    public final ViewStub colorPicker;
    public final ImageButton confirmButton;
    public final LinearLayout controlsPanel;
    public final ImageButton doneButton;
    /**
     * editPanel, filterLabel and modeSelector are imageButton2, the same ImageButton as btnFilter,
     * so four names share one click listener slot.
     */
    public final ImageButton editPanel;
    public final ImageButton filterLabel;
    public final CameraView filterPreview;
    /**
     * flashButton and shutter are imageButton4, also btnHandwriting. shutterButton is
     * imageButton6, a different view, and captureButton with btnTakePhoto is button1, a Button
     * rather than an ImageButton.
     */
    public final ImageButton flashButton;
    public final View flashOverlay;
    public final ImageView focusRing;
    public final ImageButton galleryButton;
    public final TextView hintView;
    public final LinearLayout legendLayout;
    /**
     * modeButton, musicButton and shutterButton are imageButton6, the same view as btnMusic.
     */
    public final ImageButton modeButton;
    public final ImageButton modeSelector;
    public final ImageButton musicButton;
    public final ImageButton muteButton;
    /**
     * nextButton, confirmButton and sendButton are imageButton8, the same view as btnPublish.
     */
    public final ImageButton nextButton;
    public final ImageView previewImage;
    public final LinearLayout previewLayout;
    public final LinearLayout progressLayout;
    public final TextView progressText;
    public final LinearLayout recordTimer;
    public final LinearLayout resultLayout;
    public final LinearLayout reviewControls;
    public final ImageButton scaledView;
    public final ImageButton searchButton;
    public final EditText searchInput;
    public final ProgressBar searchProgress;
    public final LinearLayout selectedSongView;
    public final ImageButton sendButton;
    public final ImageButton shutter;
    public final ImageButton shutterButton;
    public final ProgressBar songsProgress;
    public final RecyclerView songsRecycler;
    public final EditText songsSearch;
    public final LinearLayout stickerLayout;
    public final ImageButton switchButton;
    public final ImageButton switchCameraButton;
    /**
     * textInput, textLabel, textOverlay and captionInput are editText1, also editTextLegend: five
     * names for one text buffer. searchInput and songsSearch are editText2, which is songET, a
     * separate field.
     */
    public final EditText textInput;
    public final EditText textLabel;
    public final EditText textOverlay;
    /**
     * textToolButton, timerButton and doneButton are imageButton5, the same view as btnLegend.
     */
    public final ImageButton textToolButton;
    public final ImageButton timerButton;
    public final FrameLayout toolbar;
    public final TextView tutorialOverlay;
    public final LinearLayout videoDurationLayout;
    public final TextView videoDurationText;

    /**
     * The argument order is the contract: twelve ImageButtons, seven TextViews and seven
     * LinearLayouts share types, and swapping two arguments of the same type compiles but gives
     * each name the other's view. The body writes the positional fields, then the first alias
     * group, then the second; each alias step only reads a parameter.
     */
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
        this.frameLayout1 = frameLayout1;
        this.imageButton1 = imageButton1;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageButton4 = imageButton4;
        this.imageButton5 = imageButton5;
        this.imageButton6 = imageButton6;
        this.imageButton7 = imageButton7;
        this.imageButton8 = imageButton8;
        this.imageButton9 = imageButton9;
        this.button1 = button1;
        this.linearLayout1 = linearLayout1;
        this.textView1 = textView1;
        this.cameraView = cameraView;
        this.imageButton10 = imageButton10;
        this.editText1 = editText1;
        this.button2 = button2;
        this.linearLayout2 = linearLayout2;
        this.textView2 = textView2;
        this.forwardTouchesView = forwardTouchesView;
        this.frameLayout2 = frameLayout2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.progressBar = progressBar;
        this.linearLayout3 = linearLayout3;
        this.textView3 = textView3;
        this.linearLayout4 = linearLayout4;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.linearLayout5 = linearLayout5;
        this.textView6 = textView6;
        this.imageButton11 = imageButton11;
        this.frameLayout3 = frameLayout3;
        this.recyclerView = recyclerView;
        this.imageButton12 = imageButton12;
        this.editText2 = editText2;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.stickerView = stickerView;
        this.viewStub1 = viewStub1;
        this.viewStub2 = viewStub2;
        this.viewStub3 = viewStub3;
        this.textView7 = textView7;
        this.overlayView = overlayView;
        this.frameLayout4 = frameLayout4;
        this.videoView = videoView;
        // The first group starts with rootView set to frameLayout1. getRoot returns this field,
        // and it holds the same object as frameLayout1.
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
        this.stubCountDown = viewStub1;
        this.stubHWSelector = viewStub2;
        this.stubTutorial = viewStub3;
        this.trackTitle = textView7;
        this.vFlash = overlayView;
        this.vUpperPanel = frameLayout4;
        this.vvMain = videoView;
        // The second group starts here and repeats parameters already stored above. For instance,
        // progressBar becomes searchProgress and songsProgress besides loadingSongs, and
        // recyclerView becomes songsRecycler besides rvSongs, so one adapter or loading state
        // serves every name.
        this.backButton = imageButton1;
        this.cameraPreview = cameraView;
        this.captionInput = editText1;
        this.captureButton = button1;
        this.closeButton = imageButton1;
        this.colorPicker = viewStub2;
        this.confirmButton = imageButton8;
        this.controlsPanel = linearLayout1;
        this.doneButton = imageButton5;
        this.editPanel = imageButton2;
        this.filterLabel = imageButton2;
        this.filterPreview = cameraView;
        this.flashButton = imageButton4;
        this.flashOverlay = overlayView;
        this.focusRing = imageView1;
        this.galleryButton = imageButton3;
        this.hintView = textView1;
        this.legendLayout = linearLayout7;
        this.modeButton = imageButton6;
        this.modeSelector = imageButton2;
        this.musicButton = imageButton6;
        this.muteButton = imageButton7;
        this.nextButton = imageButton8;
        this.previewImage = imageView2;
        this.previewLayout = linearLayout5;
        this.progressLayout = linearLayout4;
        this.progressText = textView4;
        this.recordTimer = linearLayout5;
        this.resultLayout = linearLayout4;
        this.reviewControls = linearLayout4;
        this.scaledView = imageButton3;
        this.searchButton = imageButton12;
        this.searchInput = editText2;
        this.searchProgress = progressBar;
        this.selectedSongView = linearLayout6;
        this.sendButton = imageButton8;
        this.shutter = imageButton4;
        this.shutterButton = imageButton6;
        this.songsProgress = progressBar;
        this.songsRecycler = recyclerView;
        this.songsSearch = editText2;
        this.stickerLayout = linearLayout3;
        this.switchButton = imageButton9;
        this.switchCameraButton = imageButton9;
        this.textInput = editText1;
        this.textLabel = editText1;
        this.textOverlay = editText1;
        this.textToolButton = imageButton5;
        this.timerButton = imageButton5;
        this.toolbar = frameLayout4;
        this.tutorialOverlay = textView1;
        this.videoDurationLayout = linearLayout5;
        this.videoDurationText = textView6;
    }

    /**
     * Returns the field rather than a lookup, so it gives the same FrameLayout on every call; it
     * is null only if null was passed as frameLayout1.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
