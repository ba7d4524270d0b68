/*
 * Gathers the views of one form screen into final fields so screen code can reach them without
 * looking them up: a FrameLayout root, an AgeSliderView and a RangeSliderView, four EditTexts with
 * LinearLayout containers, a ProgressBar, a HorizontalScrollView, twelve TextViews and
 * twenty-seven Buttons. The constructor receives fifty-seven views in a fixed order and stores
 * each under a positional name such as button16 or editText2. It then stores the same objects
 * again under alias names, in two groups below the positional fields. Nothing is inflated, looked
 * up or copied here, so each alias is the very object held by some positional field, and text,
 * visibility, enabled state or a listener set through one name is seen through every other name
 * for that view. The class declares no interface, so callers take the root from the frameLayout or
 * rootView field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranenix.dranenix.ageselector.AgeSliderView;
import com.dranenix.dranenix.ageselector.RangeSliderView;

/**
 * Every field is final and set exactly once in the constructor, so an instance describes one view
 * tree for its whole life and is never re-pointed; a new tree needs a new instance. Apart from the
 * root and frameLayout2, the positional fields follow the alphabetical order of the first alias
 * group, and the number in each positional name is its rank within its type in that sorted list.
 * For example, button16 is forgotPassword, the sixteenth Button name after alegre, autentico,
 * btnMan through btnWoman, compasivo and the other names up to empatico.
 */
public final class AgeFilterBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * The single-value age slider. agePicker, ageSlider, birthdateSection and previousStepLayout
     * all hold this one AgeSliderView, so reading or setting the value through any of the five
     * names works on the same slider.
     */
    @NonNull
    public final AgeSliderView ageSliderView;

    @NonNull
    public final Button button1;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final EditText editText2;

    /**
     * button3 to button7 are btnMan, btnPreferBoth, btnPreferMan, btnPreferWoman and btnWoman, in
     * that alphabetical order, so the positional numbers follow name order and not any grouping of
     * the buttons.
     */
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
    public final Button button8;

    @NonNull
    public final Button button9;

    @NonNull
    public final Button button10;


    @NonNull
    public final Button button11;

    @NonNull
    public final Button button12;

    @NonNull
    public final Button button13;

    @NonNull
    public final Button button14;

    @NonNull
    public final Button button15;

    @NonNull
    public final Button button16;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final Button button17;

    @NonNull
    public final Button button18;

    @NonNull
    public final Button button19;

    @NonNull
    public final Button button20;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final Button button21;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final Button button22;

    @NonNull
    public final Button button23;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final EditText editText4;

    @NonNull
    public final Button button24;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final Button button25;

    @NonNull
    public final Button button26;

    /**
     * This RangeSliderView has no name in the first alias group; it is reached here or as
     * ageRangeBar, ageRangeSlider or briefPreviousStep, and all three are this one object.
     */
    @NonNull
    public final RangeSliderView rangeSliderView;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final Button button27;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Also suggestionHSV and scrollView; the only HorizontalScrollView here, so a scroll position
     * set under one name is the position under all three.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    // The same views under their layout ids, the names the screens use.
    public final FrameLayout rootView;
    public final TextView acceptTerms1;
    public final TextView acceptTerms2;
    public final AgeSliderView agePicker;
    public final Button alegre;
    public final LinearLayout aliasContainer;
    public final EditText aliasET;
    public final TextView appTitle;
    public final Button autentico;
    public final LinearLayout bioContainer;
    /**
     * bioET is editText2, which the second group also names bioInput, descriptionInput,
     * descriptionView, messageText, personalityInput, subtitleText, title and traitText. These are
     * nine names for one EditText with one text buffer, so reading any of them returns whatever
     * was last typed or set through any other.
     */
    public final EditText bioET;
    /**
     * btnMan is button3; firstChoiceButton, firstOption, infoButton, leftChoice and maleOption are
     * the same object, so six names reach one Button. A View keeps a single OnClickListener, so
     * the last setOnClickListener call made through any of these six names decides what a tap
     * does.
     */
    public final Button btnMan;
    public final Button btnPreferBoth;
    public final Button btnPreferMan;
    public final Button btnPreferWoman;
    /**
     * btnWoman is button7, which is also closeButton, rightChoice, secondChoiceButton and
     * secondOption; a listener or visibility change under any of these five names acts on this one
     * Button.
     */
    public final Button btnWoman;
    public final Button compasivo;
    public final Button comprensivo;
    public final Button comprometido;
    public final Button confiable;
    public final Button cooperativo;
    public final Button creativo;
    public final Button decidido;
    public final Button empatico;
    /**
     * forgotPassword is button16; backText, forgotPasswordLink and forgotPasswordText are the same
     * Button, so hiding, relabelling or re-listening it under one of the four names changes it
     * under all of them.
     */
    public final Button forgotPassword;
    public final LinearLayout genderContainer;
    public final LinearLayout genderPreferencesContainer;
    public final Button generoso;
    public final Button humoroso;
    public final Button justo;
    public final Button leal;
    public final LinearLayout mailContainer;
    public final EditText mailET;
    public final TextView mailSuggestion;
    /**
     * nextBtn is button21, also registerButton, signUpButton, socialSignInButton and submitButton;
     * with five names on one Button, enabling or disabling it for one purpose does so for every
     * name.
     */
    public final Button nextBtn;
    /**
     * nextBtnContainer is linearLayout6, which the second group also names footer,
     * genderPrefPreviousFooter and nextContainer; hiding this container hides whatever children it
     * holds, under all four names.
     */
    public final LinearLayout nextBtnContainer;
    public final Button optimista;
    public final Button paciente;
    public final LinearLayout passwordContainer;
    public final EditText passwordET;
    public final Button passwordLogin;
    /**
     * passwordLoginHideShow and passwordToggle hold imageButton, the only ImageButton here.
     * passwordToggleText is a different view: it holds button2, which is also autentico.
     */
    public final ImageButton passwordLoginHideShow;
    public final TextView passwordSuggestion;
    public final Button perseverante;
    public final Button persistente;
    public final TextView registerInstructions;
    public final Button responsable;
    public final ProgressBar spinnerLoading;
    public final HorizontalScrollView suggestionHSV;
    public final TextView suggestions;
    public final TextView textMan;
    public final TextView textPreferBoth;
    public final TextView textPreferMan;
    public final TextView textPreferWoman;
    public final TextView textWoman;

    // The same views under the names the screen's listener classes use.
    public final RangeSliderView ageRangeBar;
    /**
     * ageRangeBar, ageRangeSlider and briefPreviousStep are one RangeSliderView, while ageSlider,
     * birthdateSection and previousStepLayout are one AgeSliderView; these are two separate views
     * of two different types.
     */
    public final RangeSliderView ageRangeSlider;
    public final AgeSliderView ageSlider;
    public final EditText aliasInput;
    public final LinearLayout aliasLayout;
    public final Button backText;
    public final EditText bioInput;
    public final AgeSliderView birthdateSection;
    public final LinearLayout briefPanel;
    public final RangeSliderView briefPreviousStep;
    public final Button clearTextButton;
    public final Button closeButton;
    public final Button consentButton;
    public final LinearLayout contentLayout;
    public final Button continueButton;
    public final EditText descriptionInput;
    public final EditText descriptionView;
    public final Button doneButton;
    public final EditText emailInput;
    public final LinearLayout emailSection;
    public final Button firstChoiceButton;
    public final Button firstOption;
    public final LinearLayout footer;
    public final Button forgotPasswordLink;
    public final Button forgotPasswordText;
    public final LinearLayout genderLayout;
    public final Button genderPrefOption1;
    public final Button genderPrefOption2;
    public final Button genderPrefOption3;
    public final LinearLayout genderPrefPanel;
    public final LinearLayout genderPrefPreviousFooter;
    public final LinearLayout genderPrefPreviousStep;
    public final LinearLayout genderSection;
    public final Button helpButton;
    public final Button infoButton;
    public final Button introAnimation;
    public final Button introLogo;
    public final LinearLayout introOverlay;
    public final Button leftChoice;
    public final Button loginCancelButton;
    public final Button loginConfirmButton;
    public final Button loginEmailButton;
    public final Button loginModeButton;
    public final Button loginPhoneButton;
    public final Button maleOption;
    public final EditText messageText;
    public final LinearLayout nextContainer;
    public final LinearLayout nicknameSection;
    public final LinearLayout optionsLayout;
    public final EditText passwordInput;
    public final LinearLayout passwordSection;
    public final ImageButton passwordToggle;
    public final Button passwordToggleText;
    public final EditText personalityInput;
    public final AgeSliderView previousStepLayout;
    public final Button privacyButton;
    public final TextView privacySection;
    public final Button registerButton;
    public final Button removePictureButton;
    public final Button rightChoice;
    public final HorizontalScrollView scrollView;
    public final Button secondChoiceButton;
    public final Button secondOption;
    public final Button shareButton;
    public final Button signUpButton;
    public final Button signUpCancelButton;
    public final Button signUpConfirmButton;
    public final Button signUpContinueButton;
    public final TextView signUpEmailButton;
    public final Button signUpModeButton;
    public final TextView signUpPhoneButton;
    public final Button skipButton;
    public final Button socialSignInButton;
    public final TextView stepTitle;
    public final Button submitButton;
    public final EditText subtitleText;
    public final Button takePictureButton;
    public final Button termsButton;
    public final TextView termsSection;
    public final EditText title;
    public final TextView titleText;
    public final EditText traitText;
    public final Button uploadPictureButton;

    /**
     * Views arrive as arguments rather than being found, so the argument order is the contract.
     * Many parameters share a type, for instance twenty-seven Buttons and twelve TextViews, and
     * swapping two arguments of the same type still compiles but binds each name to the other's
     * view. The body copies the parameters to positional fields first, then fills the first alias
     * group, then the second; the alias steps only read parameters, so their order among
     * themselves has no effect.
     */
    public AgeFilterBinding(@NonNull FrameLayout frameLayout,
                             @NonNull TextView textView1,
                             @NonNull TextView textView2,
                             @NonNull AgeSliderView ageSliderView,
                             @NonNull Button button1,
                             @NonNull LinearLayout linearLayout1,
                             @NonNull EditText editText1,
                             @NonNull TextView textView3,
                             @NonNull Button button2,
                             @NonNull LinearLayout linearLayout2,
                             @NonNull EditText editText2,
                             @NonNull Button button3,
                             @NonNull Button button4,
                             @NonNull Button button5,
                             @NonNull Button button6,
                             @NonNull Button button7,
                             @NonNull Button button8,
                             @NonNull Button button9,
                             @NonNull Button button10,
                             @NonNull Button button11,
                             @NonNull Button button12,
                             @NonNull Button button13,
                             @NonNull Button button14,
                             @NonNull Button button15,
                             @NonNull Button button16,
                             @NonNull LinearLayout linearLayout3,
                             @NonNull LinearLayout linearLayout4,
                             @NonNull Button button17,
                             @NonNull Button button18,
                             @NonNull Button button19,
                             @NonNull Button button20,
                             @NonNull LinearLayout linearLayout5,
                             @NonNull EditText editText3,
                             @NonNull TextView textView4,
                             @NonNull Button button21,
                             @NonNull LinearLayout linearLayout6,
                             @NonNull Button button22,
                             @NonNull Button button23,
                             @NonNull LinearLayout linearLayout7,
                             @NonNull EditText editText4,
                             @NonNull Button button24,
                             @NonNull ImageButton imageButton,
                             @NonNull TextView textView5,
                             @NonNull Button button25,
                             @NonNull Button button26,
                             @NonNull RangeSliderView rangeSliderView,
                             @NonNull TextView textView6,
                             @NonNull Button button27,
                             @NonNull FrameLayout frameLayout2,
                             @NonNull ProgressBar progressBar,
                             @NonNull HorizontalScrollView horizontalScrollView,
                             @NonNull TextView textView7,
                             @NonNull TextView textView8,
                             @NonNull TextView textView9,
                             @NonNull TextView textView10,
                             @NonNull TextView textView11,
                             @NonNull TextView textView12) {
        this.frameLayout = frameLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.ageSliderView = ageSliderView;
        this.button1 = button1;
        this.linearLayout1 = linearLayout1;
        this.editText1 = editText1;
        this.textView3 = textView3;
        this.button2 = button2;
        this.linearLayout2 = linearLayout2;
        this.editText2 = editText2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.button17 = button17;
        this.button18 = button18;
        this.button19 = button19;
        this.button20 = button20;
        this.linearLayout5 = linearLayout5;
        this.editText3 = editText3;
        this.textView4 = textView4;
        this.button21 = button21;
        this.linearLayout6 = linearLayout6;
        this.button22 = button22;
        this.button23 = button23;
        this.linearLayout7 = linearLayout7;
        this.editText4 = editText4;
        this.button24 = button24;
        this.imageButton = imageButton;
        this.textView5 = textView5;
        this.button25 = button25;
        this.button26 = button26;
        this.rangeSliderView = rangeSliderView;
        this.textView6 = textView6;
        this.button27 = button27;
        this.frameLayout2 = frameLayout2;
        this.progressBar = progressBar;
        this.horizontalScrollView = horizontalScrollView;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11= textView11;
        this.textView12 = textView12;
        // The first alias group starts here, in the same order as the positional fields. rootView
        // takes the outer FrameLayout; frameLayout2 gets no alias and is reached through its
        // positional field.
        this.rootView = frameLayout;
        this.acceptTerms1 = textView1;
        this.acceptTerms2 = textView2;
        this.agePicker = ageSliderView;
        this.alegre = button1;
        this.aliasContainer = linearLayout1;
        this.aliasET = editText1;
        this.appTitle = textView3;
        this.autentico = button2;
        this.bioContainer = linearLayout2;
        this.bioET = editText2;
        this.btnMan = button3;
        this.btnPreferBoth = button4;
        this.btnPreferMan = button5;
        this.btnPreferWoman = button6;
        this.btnWoman = button7;
        this.compasivo = button8;
        this.comprensivo = button9;
        this.comprometido = button10;
        this.confiable = button11;
        this.cooperativo = button12;
        this.creativo = button13;
        this.decidido = button14;
        this.empatico = button15;
        this.forgotPassword = button16;
        this.genderContainer = linearLayout3;
        this.genderPreferencesContainer = linearLayout4;
        this.generoso = button17;
        this.humoroso = button18;
        this.justo = button19;
        this.leal = button20;
        this.mailContainer = linearLayout5;
        this.mailET = editText3;
        this.mailSuggestion = textView4;
        this.nextBtn = button21;
        this.nextBtnContainer = linearLayout6;
        this.optimista = button22;
        this.paciente = button23;
        this.passwordContainer = linearLayout7;
        this.passwordET = editText4;
        this.passwordLogin = button24;
        this.passwordLoginHideShow = imageButton;
        this.passwordSuggestion = textView5;
        this.perseverante = button25;
        this.persistente = button26;
        this.registerInstructions = textView6;
        this.responsable = button27;
        this.spinnerLoading = progressBar;
        this.suggestionHSV = horizontalScrollView;
        this.suggestions = textView7;
        this.textMan = textView8;
        this.textPreferBoth = textView9;
        this.textPreferMan = textView10;
        this.textPreferWoman = textView11;
        this.textWoman = textView12;
        // The second group starts here, and several entries point at one parameter. For example,
        // linearLayout1 becomes aliasLayout, genderPrefPreviousStep and nicknameSection besides
        // aliasContainer, and linearLayout3 becomes genderSection, introOverlay and optionsLayout
        // besides genderContainer.
        this.ageRangeBar = rangeSliderView;
        this.ageRangeSlider = rangeSliderView;
        this.ageSlider = ageSliderView;
        this.aliasInput = editText1;
        this.aliasLayout = linearLayout1;
        this.backText = button16;
        this.bioInput = editText2;
        this.birthdateSection = ageSliderView;
        this.briefPanel = linearLayout2;
        this.briefPreviousStep = rangeSliderView;
        this.clearTextButton = button13;
        this.closeButton = button7;
        this.consentButton = button20;
        // contentLayout, genderLayout and genderPrefPanel all receive linearLayout4, the same
        // container as genderPreferencesContainer.
        this.contentLayout = linearLayout4;
        this.continueButton = button9;
        this.descriptionInput = editText2;
        this.descriptionView = editText2;
        this.doneButton = button18;
        this.emailInput = editText3;
        this.emailSection = linearLayout5;
        this.firstChoiceButton = button3;
        this.firstOption = button3;
        this.footer = linearLayout6;
        this.forgotPasswordLink = button16;
        this.forgotPasswordText = button16;
        this.genderLayout = linearLayout4;
        // genderPrefOption1, 2 and 3 receive button5, button6 and button4, that is btnPreferMan,
        // btnPreferWoman and btnPreferBoth, so the option numbers do not follow the positional
        // numbers. The same three buttons are also signUpCancelButton, signUpConfirmButton and
        // signUpContinueButton below.
        this.genderPrefOption1 = button5;
        this.genderPrefOption2 = button6;
        this.genderPrefOption3 = button4;
        this.genderPrefPanel = linearLayout4;
        this.genderPrefPreviousFooter = linearLayout6;
        this.genderPrefPreviousStep = linearLayout1;
        this.genderSection = linearLayout3;
        this.helpButton = button22;
        this.infoButton = button3;
        // introAnimation, introLogo and signUpModeButton all receive button24, the Button also
        // named passwordLogin.
        this.introAnimation = button24;
        this.introLogo = button24;
        this.introOverlay = linearLayout3;
        this.leftChoice = button3;
        this.loginCancelButton = button10;
        this.loginConfirmButton = button1;
        this.loginEmailButton = button25;
        this.loginModeButton = button17;
        this.loginPhoneButton = button27;
        this.maleOption = button3;
        this.messageText = editText2;
        this.nextContainer = linearLayout6;
        this.nicknameSection = linearLayout1;
        this.optionsLayout = linearLayout3;
        this.passwordInput = editText4;
        this.passwordSection = linearLayout7;
        this.passwordToggle = imageButton;
        this.passwordToggleText = button2;
        this.personalityInput = editText2;
        this.previousStepLayout = ageSliderView;
        this.privacyButton = button23;
        this.privacySection = textView2;
        this.registerButton = button21;
        this.removePictureButton = button12;
        this.rightChoice = button7;
        this.scrollView = horizontalScrollView;
        this.secondChoiceButton = button7;
        this.secondOption = button7;
        this.shareButton = button14;
        this.signUpButton = button21;
        this.signUpCancelButton = button5;
        this.signUpConfirmButton = button6;
        this.signUpContinueButton = button4;
        // signUpEmailButton and signUpPhoneButton are typed TextView because they hold textView1
        // and textView2. Those are the same views as acceptTerms1 and termsSection, and as
        // acceptTerms2 and privacySection.
        this.signUpEmailButton = textView1;
        this.signUpModeButton = button24;
        this.signUpPhoneButton = textView2;
        this.skipButton = button26;
        this.socialSignInButton = button21;
        this.stepTitle = textView6;
        this.submitButton = button21;
        this.subtitleText = editText2;
        this.takePictureButton = button11;
        this.termsButton = button19;
        this.termsSection = textView1;
        this.title = editText2;
        this.titleText = textView6;
        this.traitText = editText2;
        this.uploadPictureButton = button8;
    }
}
