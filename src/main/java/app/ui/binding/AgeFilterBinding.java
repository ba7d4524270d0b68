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
 * Final references to the 57 views of the age filter screen: 27 Buttons, 12 TextViews and 4
 * EditTexts. As long as the binding is referenced, all of them and their context stay reachable.
 */
public final class AgeFilterBinding {
    /**
     * These views may only be changed from the main thread. Android throws
     * CalledFromWrongThreadException when a view is changed from another thread.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView acceptTerms1;

    @NonNull
    public final TextView acceptTerms2;

    @NonNull
    public final AgeSliderView agePicker;

    @NonNull
    public final Button alegre;

    @NonNull
    public final LinearLayout aliasContainer;

    @NonNull
    public final EditText aliasET;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final Button autentico;

    @NonNull
    public final LinearLayout bioContainer;

    @NonNull
    public final EditText bioET;

    @NonNull
    public final Button btnMan;

    @NonNull
    public final Button btnPreferBoth;

    @NonNull
    public final Button btnPreferMan;

    @NonNull
    public final Button btnPreferWoman;

    @NonNull
    public final Button btnWoman;

    @NonNull
    public final Button compasivo;

    @NonNull
    public final Button comprensivo;

    @NonNull
    public final Button comprometido;


    @NonNull
    public final Button confiable;

    @NonNull
    public final Button cooperativo;

    @NonNull
    public final Button creativo;

    @NonNull
    public final Button decidido;

    @NonNull
    public final Button empatico;

    @NonNull
    public final Button forgotPassword;

    @NonNull
    public final LinearLayout genderContainer;

    @NonNull
    public final LinearLayout genderPreferencesContainer;

    @NonNull
    public final Button generoso;

    @NonNull
    public final Button humoroso;

    @NonNull
    public final Button justo;

    @NonNull
    public final Button leal;

    @NonNull
    public final LinearLayout mailContainer;

    @NonNull
    public final EditText mailET;

    @NonNull
    public final TextView mailSuggestion;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final LinearLayout nextBtnContainer;

    @NonNull
    public final Button optimista;

    @NonNull
    public final Button paciente;

    @NonNull
    public final LinearLayout passwordContainer;

    @NonNull
    public final EditText passwordET;

    @NonNull
    public final Button passwordLogin;

    @NonNull
    public final ImageButton passwordLoginHideShow;

    @NonNull
    public final TextView passwordSuggestion;

    @NonNull
    public final Button perseverante;

    @NonNull
    public final Button persistente;

    @NonNull
    public final RangeSliderView rangeSliderView;

    @NonNull
    public final TextView registerInstructions;

    @NonNull
    public final Button responsable;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final ProgressBar spinnerLoading;

    /**
     * A HorizontalScrollView accepts only one direct child.
     */
    @NonNull
    public final HorizontalScrollView suggestionHSV;

    @NonNull
    public final TextView suggestions;

    @NonNull
    public final TextView textMan;

    @NonNull
    public final TextView textPreferBoth;

    @NonNull
    public final TextView textPreferMan;

    @NonNull
    public final TextView textPreferWoman;

    @NonNull
    public final TextView textWoman;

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
        // Plain assignments in parameter order. Building the binding does not change any view.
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
        this.rangeSliderView = rangeSliderView;
        this.registerInstructions = textView6;
        this.responsable = button27;
        this.frameLayout2 = frameLayout2;
        this.spinnerLoading = progressBar;
        this.suggestionHSV = horizontalScrollView;
        this.suggestions = textView7;
        this.textMan = textView8;
        this.textPreferBoth = textView9;
        this.textPreferMan = textView10;
        this.textPreferWoman= textView11;
        this.textWoman = textView12;
    }
}
