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
 * Final references to the profile settings views. Of the 42 constructor arguments, 16 are Buttons
 * and 10 are TextViews, so the order at the call site alone decides which view each field holds.
 */
public final class ProfileSettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText ageET;

    @NonNull
    public final TextView agePrefTV;

    @NonNull
    public final TextView ageTV;

    @NonNull
    public final EditText aliasET;

    @NonNull
    public final TextView aliasTV;

    @NonNull
    public final EditText bioET;

    @NonNull
    public final TextView bioTV;

    @NonNull
    public final Button blocked;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button changeLanguage;

    @NonNull
    public final Button changePassword;

    @NonNull
    public final Button changePhoto;

    @NonNull
    public final Button closeSession;

    @NonNull
    public final Button deleteAccount;

    @NonNull
    public final Button deletePhoto;

    @NonNull
    public final TextView emailAddress;

    @NonNull
    public final TextView genderPrefTV;

    @NonNull
    public final TextView madeBy;


    @NonNull
    public final Button myProfile;

    @NonNull
    public final Button newPhoto;

    /**
     * On all three switches, setChecked() from code triggers any attached OnCheckedChangeListener
     * just as a user tap does.
     */
    @NonNull
    public final SwitchCompat newUserNotificationSW;

    @NonNull
    public final Button openSuggestion;

    @NonNull
    public final Button privacy;

    @NonNull
    public final CircleImageView profilePic;

    @NonNull
    public final RangeSliderView rangeSliderView;

    @NonNull
    public final Button rate;

    /**
     * Two progress bars are held. Showing one does not hide the other.
     */
    @NonNull
    public final ProgressBar receiveMailLoading;

    @NonNull
    public final SwitchCompat receiveMailsSW;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final SwitchCompat saveMessagesSW;

    @NonNull
    public final Button saveTags;

    @NonNull
    public final Button share;

    @NonNull
    public final LinearLayout socialLoginPanel;

    /**
     * A Spinner throws on setOnItemClickListener, so listen with setOnItemSelectedListener
     * instead. That listener also fires once for the initial selection after layout.
     */
    @NonNull
    public final Spinner spinner;

    @NonNull
    public final Spinner tagsSpinner;

    @NonNull
    public final Button terms;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button update;

    @NonNull
    public final ProgressBar updateSpinner;

    @NonNull
    public final TextView version;

    @NonNull
    public final TextView welcome;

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
        // Plain assignments. Constructing the binding changes no view state.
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
        this.rangeSliderView = rangeSliderView;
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
    }


    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
