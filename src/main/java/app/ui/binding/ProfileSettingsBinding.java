/*
 * Gathers forty-two views into final fields: three EditTexts, ten TextViews, sixteen Buttons,
 * three SwitchCompats, two Spinners, two ProgressBars, a RangeSliderView, a CircleImageView, an
 * ImageButton, a LinearLayout and two FrameLayouts. The constructor stores each argument under a
 * positional name. It then stores the same objects under aliases, in two groups, so a change made
 * through any name reaches that single view. getRoot, required by ViewBinding, returns rootView,
 * which is the frameLayout argument.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.SwitchCompat;

import com.dranenix.dranenix.ageselector.RangeSliderView;
import com.dranenix.dranenix.others.CircleImageView;

/**
 * Within each type, the positional numbers follow the alphabetical order of the first alias group.
 * For example, button16 is update, the sixteenth Button name after blocked, changeLanguage,
 * changePassword, changePhoto and the others up to terms.
 */
public final class ProfileSettingsBinding implements ViewBinding {
    /**
     * The root returned by getRoot. rootLayout holds frameLayout2, a different FrameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final Button button1;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button button6;

    @NonNull
    public final Button button7;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;


    @NonNull
    public final Button button8;

    @NonNull
    public final Button button9;

    /**
     * switchCompat1 is newUserNotificationSW only. switchCompat2 is receiveMailsSW, actionButton
     * and mailingSwitch, and switchCompat3 is saveMessagesSW and saveSwitch. Each SwitchCompat
     * keeps a single OnCheckedChangeListener, so setting one under an alias replaces the one set
     * under another.
     */
    @NonNull
    public final SwitchCompat switchCompat1;

    @NonNull
    public final Button button10;

    @NonNull
    public final Button button11;

    @NonNull
    public final CircleImageView circleImageView;

    /**
     * It has no first-group name; ageRangeBar and ageRangeSlider both hold this one
     * RangeSliderView.
     */
    @NonNull
    public final RangeSliderView rangeSliderView;

    @NonNull
    public final Button button12;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwitchCompat switchCompat2;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final SwitchCompat switchCompat3;

    @NonNull
    public final Button button13;

    @NonNull
    public final Button button14;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * spinner1 is spinner and genderSpinner; spinner2 is tagsSpinner and tagsList. A Spinner is an
     * AdapterView, whose setOnClickListener throws a RuntimeException, so choices are observed
     * with setOnItemSelectedListener under any of these names.
     */
    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final Button button15;

    @NonNull
    public final TextView textView8;

    /**
     * button16 has five names: update, accountButton, ageButton, genderContentView and saveButton.
     * Its text, enabled state and single click listener are shared by all of them.
     */
    @NonNull
    public final Button button16;

    /**
     * progressBar2 is updateSpinner, accountProgress, ageProgress and genderLoadingView.
     * progressBar is receiveMailLoading, actionProgress and mailingProgress.
     */
    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout rootView;
    public final EditText ageET;
    public final TextView agePrefTV;
    public final TextView ageTV;
    public final EditText aliasET;
    public final TextView aliasTV;
    public final EditText bioET;
    public final TextView bioTV;
    public final Button blocked;
    public final ImageButton btnBack;
    public final Button changeLanguage;
    public final Button changePassword;
    public final Button changePhoto;
    public final Button closeSession;
    public final Button deleteAccount;
    public final Button deletePhoto;
    public final TextView emailAddress;
    public final TextView genderPrefTV;
    public final TextView madeBy;
    public final Button myProfile;
    public final Button newPhoto;
    public final SwitchCompat newUserNotificationSW;
    public final Button openSuggestion;
    public final Button privacy;
    public final CircleImageView profilePic;
    public final Button rate;
    public final ProgressBar receiveMailLoading;
    public final SwitchCompat receiveMailsSW;
    public final FrameLayout rootLayout;
    public final SwitchCompat saveMessagesSW;
    public final Button saveTags;
    public final Button share;
    public final LinearLayout socialLoginPanel;
    public final Spinner spinner;
    public final Spinner tagsSpinner;
    public final Button terms;
    public final TextView title;
    public final Button update;
    public final ProgressBar updateSpinner;
    public final TextView version;
    public final TextView welcome;

    // The same views under the names the screen's listener classes use.
    public final Button accountButton;
    public final ProgressBar accountProgress;
    public final SwitchCompat actionButton;
    public final Button actionClickButton;
    public final ProgressBar actionProgress;
    public final Button ageButton;
    public final EditText ageInput;
    public final ProgressBar ageProgress;
    public final RangeSliderView ageRangeBar;
    public final RangeSliderView ageRangeSlider;
    public final EditText aliasInput;
    public final Button appodealButton;
    public final EditText bioInput;
    /**
     * captionInput is typed Button because it holds button4, the same view as changePhoto.
     * thumbInput is editText3, the same EditText as bioET and bioInput.
     */
    public final Button captionInput;
    public final Button clickActionButton;
    public final Button clickHandlerButton;
    public final ImageButton consentButton;
    public final Button extraButton;
    public final Button genderContentView;
    public final ProgressBar genderLoadingView;
    public final Spinner genderSpinner;
    public final ProgressBar mailingProgress;
    public final SwitchCompat mailingSwitch;
    public final Button multiClickButton;
    public final Button optionButton;
    public final CircleImageView profileImage;
    public final Button profileMenuButton;
    /**
     * profilePhotoView and multiClickButton hold button9, which is newPhoto. takePicButton and
     * uploadButton hold button7, which is deletePhoto.
     */
    public final Button profilePhotoView;
    public final Button saveButton;
    public final SwitchCompat saveSwitch;
    public final Button searchShareButton;
    public final Button suggestionButton;
    public final Button tagsButton;
    public final Spinner tagsList;
    public final Button takePicButton;
    public final EditText thumbInput;
    public final Button uploadButton;
    public final TextView versionText;
    public final Button viewClickButton;

    /**
     * Sixteen Buttons and ten TextViews share types, so the call site must keep this order
     * exactly; swapping two arguments of one type compiles but gives each name the other's view.
     */
    public ProfileSettingsBinding(@NonNull FrameLayout frameLayout,
                          @NonNull EditText editText1,
                          @NonNull TextView textView1,
                          @NonNull TextView textView2,
                          @NonNull EditText editText2,
                          @NonNull TextView textView3,
                          @NonNull EditText editText3,
                          @NonNull TextView textView4,
                          @NonNull Button button1,
                          @NonNull ImageButton imageButton,
                          @NonNull Button button2,
                          @NonNull Button button3,
                          @NonNull Button button4,
                          @NonNull Button button5,
                          @NonNull Button button6,
                          @NonNull Button button7,
                          @NonNull TextView textView5,
                          @NonNull TextView textView6,
                          @NonNull TextView textView7,
                          @NonNull Button button8,
                          @NonNull Button button9,
                          @NonNull SwitchCompat switchCompat1,
                          @NonNull Button button10,
                          @NonNull Button button11,
                          @NonNull CircleImageView circleImageView,
                          @NonNull RangeSliderView rangeSliderView,
                          @NonNull Button button12,
                          @NonNull ProgressBar progressBar,
                          @NonNull SwitchCompat switchCompat2,
                          @NonNull FrameLayout frameLayout2,
                          @NonNull SwitchCompat switchCompat3,
                          @NonNull Button button13,
                          @NonNull Button button14,
                          @NonNull LinearLayout linearLayout,
                          @NonNull Spinner spinner1,
                          @NonNull Spinner spinner2,
                          @NonNull Button button15,
                          @NonNull TextView textView8,
                          @NonNull Button button16,
                          @NonNull ProgressBar progressBar2,
                          @NonNull TextView textView9,
                          @NonNull TextView textView10) {
        this.frameLayout = frameLayout;
        this.editText1 = editText1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.editText2 = editText2;
        this.textView3 = textView3;
        this.editText3 = editText3;
        this.textView4 = textView4;
        this.button1 = button1;
        this.imageButton = imageButton;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.button8 = button8;
        this.button9 = button9;
        this.switchCompat1 = switchCompat1;
        this.button10 = button10;
        this.button11 = button11;
        this.circleImageView = circleImageView;
        this.rangeSliderView = rangeSliderView;
        this.button12 = button12;
        this.progressBar = progressBar;
        this.switchCompat2 = switchCompat2;
        this.frameLayout2 = frameLayout2;
        this.switchCompat3 = switchCompat3;
        this.button13 = button13;
        this.button14 = button14;
        this.linearLayout = linearLayout;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.button15 = button15;
        this.textView8 = textView8;
        this.button16 = button16;
        this.progressBar2 = progressBar2;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.rootView = frameLayout;
        this.ageET = editText1;
        this.agePrefTV = textView1;
        this.ageTV = textView2;
        this.aliasET = editText2;
        this.aliasTV = textView3;
        this.bioET = editText3;
        this.bioTV = textView4;
        this.blocked = button1;
        this.btnBack = imageButton;
        this.changeLanguage = button2;
        this.changePassword = button3;
        this.changePhoto = button4;
        this.closeSession = button5;
        this.deleteAccount = button6;
        this.deletePhoto = button7;
        this.emailAddress = textView5;
        this.genderPrefTV = textView6;
        this.madeBy = textView7;
        this.myProfile = button8;
        this.newPhoto = button9;
        this.newUserNotificationSW = switchCompat1;
        this.openSuggestion = button10;
        this.privacy = button11;
        this.profilePic = circleImageView;
        this.rate = button12;
        this.receiveMailLoading = progressBar;
        this.receiveMailsSW = switchCompat2;
        this.rootLayout = frameLayout2;
        this.saveMessagesSW = switchCompat3;
        this.saveTags = button13;
        this.share = button14;
        this.socialLoginPanel = linearLayout;
        this.spinner = spinner1;
        this.tagsSpinner = spinner2;
        this.terms = button15;
        this.title = textView8;
        this.update = button16;
        this.updateSpinner = progressBar2;
        this.version = textView9;
        this.welcome = textView10;
        // The second group starts here. Several names land on one view; for example, button13
        // becomes appodealButton and tagsButton besides saveTags, and editText3 becomes bioInput
        // and thumbInput besides bioET.
        this.accountButton = button16;
        this.accountProgress = progressBar2;
        this.actionButton = switchCompat2;
        this.actionClickButton = button5;
        this.actionProgress = progressBar;
        this.ageButton = button16;
        this.ageInput = editText1;
        this.ageProgress = progressBar2;
        this.ageRangeBar = rangeSliderView;
        this.ageRangeSlider = rangeSliderView;
        this.aliasInput = editText2;
        this.appodealButton = button13;
        this.bioInput = editText3;
        this.captionInput = button4;
        this.clickActionButton = button15;
        this.clickHandlerButton = button11;
        this.consentButton = imageButton;
        this.extraButton = button8;
        this.genderContentView = button16;
        this.genderLoadingView = progressBar2;
        this.genderSpinner = spinner1;
        this.mailingProgress = progressBar;
        this.mailingSwitch = switchCompat2;
        this.multiClickButton = button9;
        this.optionButton = button1;
        this.profileImage = circleImageView;
        this.profileMenuButton = button3;
        this.profilePhotoView = button9;
        this.saveButton = button16;
        this.saveSwitch = switchCompat3;
        this.searchShareButton = button14;
        this.suggestionButton = button10;
        this.tagsButton = button13;
        this.tagsList = spinner2;
        this.takePicButton = button7;
        this.thumbInput = editText3;
        this.uploadButton = button7;
        this.versionText = textView9;
        this.viewClickButton = button12;
    }


    /**
     * Returns the stored field, so every call gives the same FrameLayout that was passed first.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
