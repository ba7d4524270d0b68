/*
 * Runs a multi-step sign-up screen built from a hand-assembled view binding, with a step counter
 * that the back key walks down and a Google sign-in path. Sign-in results reach a launcher
 * registered at construction, and a non-expired account's ID token goes to sendTokenToServer. That
 * method hides the entry views, shows a spinner and POSTs the token with a random 32-character
 * key; the reply is parsed on an OkHttp thread and handed to UI tasks through runOnUiThread. A
 * single-thread executor runs background preload work until onDestroy shuts it down. Watchers on
 * the alias and bio fields lower a second consecutive capital and reject text holding more than
 * three emoji.
 */
package com.dranenix.dranenix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.m_2;

import okhttp3.Call;
import com.applovin.exoplayer2.m.u_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.ageselector.AgeSliderView;
import com.dranenix.dranenix.ageselector.RangeSliderView;

import com.nispok.snackbar.Snackbar;

import app.ui.binding.AgeFilterBinding;

import callbacks.UiHelper;
import app.callbacks.WelcomeLoginTask;


import compat.ServerErrorTask;
import app.compat.UiTaskRunnable;

import androidx.activity.result.contract.ActivityResultContracts;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import androidx.core.os.ConfigurationCompat;

import network.ConnectionState;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.UserDataStore;

import app.util.SessionStore;

import tasks.NetworkErrorTask;
import tasks.PreloadTask;

import androidx.viewbinding.ViewBindings;

public class WelcomeSignUpActivity extends AppCompatActivity {

    public AgeFilterBinding binding;
    public Context context;
    public UserDataStore sessionHelper;
    /**
     * Position in the flow as onBackPressed reads it: 0 is the gender screen, 1 age, 2 alias, 3
     * gender preference, 4 age range, 5 bio and 6 mail and password. The value -1 is also accepted
     * and handled like 1.
     */
    public int currentStep = 0;
    public int pendingAge;
    public static final int initialStep = 0;
    public Drawable selectedBackground;
    public Drawable defaultBackground;
    public Drawable alternateBackground;
    public Drawable highlightBackground;
    public Drawable inactiveBackground;
    public String cachedValue;
    public String pendingValue;
    /**
     * Last alias text the watcher accepted. It is restored when an edit pushes the emoji count
     * above three, and it starts empty.
     */
    public String lastAlias = "";
    public String lastBio = "";
    /**
     * Language code of the device locale, set in onCreate.
     */
    public String language;
    public OkHttpClient httpClient;
    public boolean allowSubmit = true;

    /**
     * With one worker thread, queued tasks run one at a time in submission order. After onDestroy
     * shuts it down, execute throws RejectedExecutionException, and both submit sites swallow it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public UiHelper uiHelper = new UiHelper(this);

    /**
     * The watchers are kept in fields so that the same instance can be removed and re-added around
     * each programmatic setText.
     */
    public final TextWatcher aliasWatcher = new AliasTextWatcher();
    public final TextWatcher bioWatcher = new BioTextWatcher();

    /**
     * Registering in a field initializer runs during construction, before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK is handled; any other result code does
     * nothing.
     */
    public ActivityResultLauncher<Intent> googleSignInLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                Task<GoogleSignInAccount> signTask = GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    // getResult throws the ApiException when sign-in failed, which lands in the
                    // catch below and shows a short snackbar.
                    GoogleSignInAccount account = signTask.getResult(ApiException.class);

                    String token = account.getIdToken();
                    // An expired account sends nothing and shows no message.
                    if(!account.isExpired()) {
                        sendTokenToServer(token);
                    }

                } catch (ApiException e) {
                    e.printStackTrace();
                    // Inside the lambda, this is the activity, so this.context is the application
                    // context set in onCreate.
                    Snackbar alert = Snackbar.with(this.context);
                    alert.text(getString(R.string.googleSignInError));
                    alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                    alert.textColor(-1);
                    alert.color(-65536);
                    alert.show(WelcomeSignUpActivity.this);
                }
            }
        });

    /**
     * Built at field initialisation with a reference to this activity, and submitted to the
     * executor at the end of onCreate.
     */
    public PreloadTask emojiPreloadTask = new PreloadTask(this, 6);

    /**
     * Queues an m_2 on the shared executor behind any earlier task. Once the executor is shut
     * down, the task is dropped without notice.
     */
    public final void preloadEmoji() {
        m_2 task = new m_2(this, 8);
        try {
            executor.execute(task);
        } catch (RejectedExecutionException ignored) {

        }
    }

    /**
     * Must run on the main thread after onCreate, because it changes views at once and reads
     * binding and context.
     */
    public final void sendTokenToServer(String token) {

        final ConnectionState connectionState = SessionStore.getNetworkState(context);

        // The key is 32 characters, each drawn uniformly by SecureRandom from the 63-character
        // alphabet (10 digits, 52 letters, a period). That gives 32 × log2(63) ≈ 191 bits. The key
        // is built before the connectivity check, so an offline call builds it and discards it.
        Random random = new SecureRandom();
        final String alphabet = "0123456789qQwWeErRtTyYuUiIoOpPaAsSdDfFgGhHjJkKlLzZxXcCvVbBnNmM.";
        final int N = alphabet.length();

        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++)
            sb.append(alphabet.charAt(random.nextInt(N)));

        final String key = sb.toString();

        // Only status 1 counts as online. Any other value shows the no-connection snackbar and
        // leaves the views untouched.
        if (connectionState.status == 1) {
            String url = getString(R.string.site_domain) + "/usuario/oauth";
            // The four views hidden here and the spinner shown are exactly the ones
            // showInitialViews puts back.
            binding.passwordLogin.setVisibility(View.GONE);
            binding.genderContainer.setVisibility(View.GONE);
            binding.registerInstructions.setVisibility(View.GONE);
            binding.nextBtn.setVisibility(View.GONE);
            binding.spinnerLoading.setVisibility(View.VISIBLE);

            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("token", token);
            formBuilder.add("k", key);
            formBuilder.add("a", getString(R.string.appType));

            Request request = new Request.Builder().url(
                url).method(
                "POST",
                formBuilder.build()
            ).build();

            // enqueue runs the request on OkHttp's own threads, and both callbacks run off the
            // main thread, so every view change goes through runOnUiThread. Inside this body, this
            // is the callback instance, and its activity field is the outer activity.
            httpClient.newCall(request).enqueue(new SignUpCallback() {

                @Override
                public final void onFailure(Call call, IOException e) {
                    runOnUiThread(new NetworkErrorTask(this, 7));
                }

                @Override
                public final void onResponse(Call call, Response response) {

                    // A code other than 200 posts ServerErrorTask. A 200 reply with a null body
                    // posts nothing.
                    if (response.code() == 200) {

                        try {
                            // Parse the JSON response
                            ResponseBody body = response.body();
                            if (body != null) {
                                String string = body.string();
                                JSONObject jsonObject = new JSONObject(string);
                                int status = jsonObject.getInt("status");
                                // Status 0 carries the full account, and each field is required: a
                                // missing key throws JSONException and takes the catch path. The
                                // outer activity is passed explicitly to WelcomeLoginTask.
                                if(status == 0) {
                                    String dec = jsonObject.getString("identificador");
                                    String alias = jsonObject.getString("alias");
                                    String mail = jsonObject.getString("correo");
                                    String password = jsonObject.getString("clave");
                                    String gender = jsonObject.getString("g");
                                    String prefGender = jsonObject.getString("bg");
                                    int age = jsonObject.getInt("a");
                                    String bio = jsonObject.getString("b");
                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so a reply with "b": null ends up as an empty bio.
                                    if(bio.equals("null")) {
                                        bio = "";
                                    }
                                    String picUrl = jsonObject.getString("p");

                                    runOnUiThread(new WelcomeLoginTask(activity, password, dec, mail, alias, age, gender, prefGender, bio, picUrl));
                                }
                                // Status 1 reads only the mail. Statuses other than 0 and 1 post
                                // no task, so the spinner stays visible.
                                if(status == 1) {
                                    String mail = jsonObject.getString("correo");
                                    runOnUiThread(new u_2(3, this, mail));
                                }
                            }
                        } catch (IOException | JSONException e) {

                            // Covers a failed body read and any parse error or missing key.
                            runOnUiThread(new UiTaskRunnable(this, 10));
                        }
                    } else {
                        runOnUiThread(new ServerErrorTask(this, 4));
                    }

                    // Runs after both the parse path and the caught-error path. body.string() has
                    // already consumed the body by then.
                    response.close();

                }

            });

        } else {
            Snackbar alert = Snackbar.with(context);
            alert.text(getString(R.string.noInternetConnection));
            alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            alert.textColor(-1);
            alert.color(-65536);
            alert.show(this);
        }
        
    }

    /**
     * Returns false for 11 characters (& ; > < = { } [ ] " ') and true for every other character.
     * For example, 'a' gives true and '{' gives false.
     */
    public final boolean isAllowedChar(char c) {
        return c != '&' && c != ';' && c != '>' && c != '<' && c != '=' && c != '{' && c != '}' && c != '[' && c != ']' && c != '"' && c != '\'';
    }

    public final void hideKeyboard(Activity activity) {
        // Uses the content view's window token to close the soft keyboard. Flags 0 closes it
        // whether or not it was opened explicitly.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Moves currentStep one step back and swaps the visible views to match. super is never called,
     * so finish() at step 0 is the only way the back key leaves. Restored views get alpha 1 so
     * that one left faded shows fully. Any value not listed falls to default and the back press is
     * swallowed.
     */
    @Override
    public final void onBackPressed(){
        switch(currentStep) {
            // Both -1 and 1 return to step 0. Hiding the mail, password and age views together
            // covers whichever of those screens was showing, and the button label goes back to the
            // Google login text.
            case -1:
            case 1:
                currentStep = 0;
                binding.mailContainer.setVisibility(View.GONE);
                binding.passwordContainer.setVisibility(View.GONE);
                binding.agePicker.setVisibility(View.GONE);
                binding.genderContainer.setVisibility(View.VISIBLE);
                binding.genderContainer.setAlpha(1f);
                binding.registerInstructions.setText(R.string.choose_gender);
                binding.registerInstructions.setVisibility(View.VISIBLE);
                binding.nextBtnContainer.setVisibility(View.VISIBLE);
                binding.nextBtn.setText(R.string.googleLogin);
                binding.passwordLogin.setVisibility(View.VISIBLE);
                binding.forgotPassword.setText(this.getResources().getText(R.string.forgotPassword));
                break;
            case 0:
                finish();
                break;
            case 2:
                currentStep = 1;
                binding.aliasContainer.setVisibility(View.GONE);
                binding.acceptTerms1.setVisibility(View.GONE);
                binding.acceptTerms2.setVisibility(View.GONE);
                // Leaving the alias step closes the keyboard before the age picker returns.
                hideKeyboard(this);
                binding.agePicker.setVisibility(View.VISIBLE);
                binding.agePicker.setAlpha(1f);
                binding.nextBtn.setText(R.string.next);
                binding.registerInstructions.setText(R.string.choose_age);
                break;
            case 3:
                currentStep = 2;
                binding.genderPreferencesContainer.setVisibility(View.GONE);
                binding.nextBtnContainer.setVisibility(View.VISIBLE);
                binding.aliasContainer.setVisibility(View.VISIBLE);
                binding.aliasContainer.setAlpha(1f);
                binding.registerInstructions.setText(R.string.alias);
                break;
            case 4:
                currentStep = 3;
                // The gender-preference screen has no next button. showAgeViews shows it again
                // when moving forward to the age range.
                binding.nextBtnContainer.setVisibility(View.GONE);
                binding.registerInstructions.setText(R.string.choose_gender_pref);
                binding.rangeSliderView.setVisibility(View.GONE);
                binding.genderPreferencesContainer.setVisibility(View.VISIBLE);
                binding.genderPreferencesContainer.setAlpha(1f);
                break;
            case 5:
                currentStep = 4;
                binding.bioContainer.setVisibility(View.GONE);
                binding.registerInstructions.setText(R.string.choose_age_pref);
                binding.rangeSliderView.setVisibility(View.VISIBLE);
                binding.rangeSliderView.setAlpha(1f);
                break;
            case 6:
                currentStep = 5;
                binding.mailContainer.setVisibility(View.GONE);
                binding.passwordContainer.setVisibility(View.GONE);
                binding.registerInstructions.setText(R.string.choose_brief);
                binding.nextBtn.setText(R.string.next);
                binding.acceptTerms1.setVisibility(View.GONE);
                binding.acceptTerms2.setVisibility(View.GONE);
                binding.bioContainer.setVisibility(View.VISIBLE);
                binding.bioContainer.setAlpha(1f);
                break;
            default:
                break;
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {

        long startTime = System.currentTimeMillis();

        // The application context is taken before super.onCreate. It outlives the activity and is
        // used by the snackbars, vibrateShort and the network-state lookup.
        context = getApplicationContext();

        super.onCreate(savedInstanceState);

        // Inflate the layout and look up every view it must contain
        View view = getLayoutInflater().inflate(R.layout.activity_welcome_signup, null, false);
        TextView acceptTerms1 = (TextView) requireView(R.id.acceptTerms1, view);
        TextView acceptTerms2 = (TextView) requireView(R.id.acceptTerms2, view);
        AgeSliderView agePicker = (AgeSliderView) requireView(R.id.agePicker, view);
        Button alegre = (Button) requireView(R.id.alegre, view);
        LinearLayout aliasContainer = (LinearLayout) requireView(R.id.aliasContainer, view);
        EditText aliasET = (EditText) requireView(R.id.aliasET, view);
        TextView appTitle = (TextView) requireView(R.id.appTitle, view);
        Button autentico = (Button) requireView(R.id.autentico, view);
        // bigLogo is only checked for presence; it is not kept in the binding.
        requireView(R.id.bigLogo, view);
        LinearLayout bioContainer = (LinearLayout) requireView(R.id.bioContainer, view);
        EditText bioET = (EditText) requireView(R.id.bioET, view);
        Button btnMan = (Button) requireView(R.id.btnMan, view);
        Button btnPreferBoth = (Button) requireView(R.id.btnPreferBoth, view);
        Button btnPreferMan = (Button) requireView(R.id.btnPreferMan, view);
        Button btnPreferWoman = (Button) requireView(R.id.btnPreferWoman, view);
        Button btnWoman = (Button) requireView(R.id.btnWoman, view);
        Button compasivo = (Button) requireView(R.id.compasivo, view);
        Button comprensivo = (Button) requireView(R.id.comprensivo, view);
        Button comprometido = (Button) requireView(R.id.comprometido, view);
        Button confiable = (Button) requireView(R.id.confiable, view);
        Button cooperativo = (Button) requireView(R.id.cooperativo, view);
        Button creativo = (Button) requireView(R.id.creativo, view);
        Button decidido = (Button) requireView(R.id.decidido, view);
        Button empatico = (Button) requireView(R.id.empatico, view);
        Button forgotPassword = (Button) requireView(R.id.forgotPassword, view);
        LinearLayout genderContainer = (LinearLayout) requireView(R.id.genderContainer, view);
        LinearLayout genderPreferencesContainer = (LinearLayout) requireView(R.id.genderPreferencesContainer, view);
        Button generoso = (Button) requireView(R.id.generoso, view);
        Button humoroso = (Button) requireView(R.id.humoroso, view);
        Button justo = (Button) requireView(R.id.justo, view);
        Button leal = (Button) requireView(R.id.leal, view);
        LinearLayout mailContainer = (LinearLayout) requireView(R.id.mailContainer, view);
        EditText mailET = (EditText) requireView(R.id.mailET, view);
        TextView mailSuggestion = (TextView) requireView(R.id.mailSuggestion, view);
        Button nextBtn = (Button) requireView(R.id.nextBtn, view);
        LinearLayout nextBtnContainer = (LinearLayout) requireView(R.id.nextBtnContainer, view);
        Button optimista = (Button) requireView(R.id.optimista, view);
        Button paciente = (Button) requireView(R.id.paciente, view);
        LinearLayout passwordContainer = (LinearLayout) requireView(R.id.passwordContainer, view);
        EditText passwordET = (EditText) requireView(R.id.passwordET, view);
        Button passwordLogin = (Button) requireView(R.id.passwordLogin, view);
        ImageButton passwordLoginHideShow = (ImageButton) requireView(R.id.passwordLoginHideShow, view);
        TextView passwordSuggestion = (TextView) requireView(R.id.passwordSuggestion, view);
        Button perseverante = (Button) requireView(R.id.perseverante, view);
        Button persistente = (Button) requireView(R.id.persistente, view);
        RangeSliderView rangeSliderView = (RangeSliderView) requireView(R.id.rangeSliderView, view);
        TextView registerInstructions = (TextView) requireView(R.id.registerInstructions, view);
        Button responsable = (Button) requireView(R.id.responsable, view);
        // The inflated view itself is the root and must be a FrameLayout, or the cast throws
        // ClassCastException.
        FrameLayout root = (FrameLayout) view;
        ProgressBar spinnerLoading = (ProgressBar) requireView(R.id.spinnerLoading, view);
        HorizontalScrollView suggestionHSV = (HorizontalScrollView) requireView(R.id.suggestionHSV, view);
        TextView suggestions = (TextView) requireView(R.id.suggestions, view);
        TextView textMan = (TextView) requireView(R.id.textMan, view);
        TextView textPreferBoth = (TextView) requireView(R.id.textPreferBoth, view);
        TextView textPreferMan = (TextView) requireView(R.id.textPreferMan, view);
        TextView textPreferWoman = (TextView) requireView(R.id.textPreferWoman, view);
        TextView textWoman = (TextView) requireView(R.id.textWoman, view);

        // The arguments are positional, so their order must match the AgeFilterBinding constructor
        // exactly.
        binding = new AgeFilterBinding(root, acceptTerms1, acceptTerms2, agePicker, alegre, aliasContainer,
                aliasET, appTitle, autentico, bioContainer, bioET, btnMan, btnPreferBoth, btnPreferMan,
                btnPreferWoman, btnWoman, compasivo, comprensivo, comprometido, confiable, cooperativo,
                creativo, decidido, empatico, forgotPassword, genderContainer, genderPreferencesContainer,
                generoso, humoroso, justo, leal, mailContainer, mailET, mailSuggestion, nextBtn,
                nextBtnContainer, optimista, paciente, passwordContainer, passwordET, passwordLogin,
                passwordLoginHideShow, passwordSuggestion, perseverante, persistente, rangeSliderView,
                registerInstructions, responsable, root, spinnerLoading, suggestionHSV, suggestions,
                textMan, textPreferBoth, textPreferMan, textPreferWoman, textWoman);
        setContentView(root);

        // Resources.getSystem() gives the device configuration, not the app's resources, and
        // get(0) is the first preferred locale. If get(0) returns null, the language stays "en".
        Locale currentLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        language = "en";
        if(currentLocale != null)
            language = currentLocale.getLanguage();

        // Queues emojiPreloadTask. A rejection after shutdown is ignored.
        try {
            executor.execute(emojiPreloadTask);
        } catch (RejectedExecutionException ignored) {

        }

        long endTime = System.currentTimeMillis();
        // The elapsed milliseconds include super.onCreate, inflation and binding, and are logged
        // at debug level.
        long dur = endTime - startTime;
        Log.d("RandoTimer", "SignUp OnCreate took --> " + dur + "ms");
    }

    @Override
    protected void onDestroy() {
        // shutdown lets tasks already queued finish but rejects new ones.
        executor.shutdown();
        super.onDestroy();
    }

    // Looks up a view of the inflated layout and fails when it is missing
    private static View requireView(int id, View root) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // getResourceName gives the full package:type/entry name for the message.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Reads activity.context, so it only works after onCreate has run. It does nothing when there
     * is no vibrator service or no vibrator. API 26 and later use a one-shot effect at default
     * amplitude; older versions use the long-based call.
     */
    public static void vibrateShort(WelcomeSignUpActivity activity) {
        Vibrator vibrator = (Vibrator) activity.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)); // vibrate for 50 milliseconds
                } else {
                    vibrator.vibrate(50); // vibrate for 50 milliseconds
                }
            }
        }
    }
    /**
     * Undoes the view changes sendTokenToServer makes before its request: it hides the spinner and
     * shows the four entry views again.
     */
    public static void showInitialViews(WelcomeSignUpActivity activity) {
        activity.binding.genderContainer.setVisibility(View.VISIBLE);
        activity.binding.registerInstructions.setVisibility(View.VISIBLE);
        activity.binding.spinnerLoading.setVisibility(View.GONE);
        activity.binding.nextBtn.setVisibility(View.VISIBLE);
        activity.binding.passwordLogin.setVisibility(View.VISIBLE);
    }
    /**
     * Switches from the gender-preference screen to the age-range screen, the reverse of
     * onBackPressed's step 4 case. It does not change currentStep, so the caller must update it.
     */
    public static void showAgeViews(WelcomeSignUpActivity activity) {
        activity.binding.genderPreferencesContainer.setVisibility(View.GONE);
        activity.binding.nextBtnContainer.setVisibility(View.VISIBLE);
        activity.binding.rangeSliderView.setVisibility(View.VISIBLE);
        activity.binding.registerInstructions.setText(R.string.choose_age_pref);
        activity.binding.nextBtn.setClickable(true);
    }

    /**
     * Reply of sendTokenToServer (POST /usuario/oauth). The anonymous subclass there holds the
     * body; the UI tasks it posts reach the activity through this field.
     */
    public abstract class SignUpCallback implements Callback {
        public final WelcomeSignUpActivity activity = WelcomeSignUpActivity.this;
    }

    /**
     * Applies the capital rule and the emoji limit to the alias field on every change, storing
     * accepted text in lastAlias.
     */
    private final class AliasTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newVal = s.toString();

            // Two capitals in a row: turn the last one to lower case
            if (s.length() > 1 && Character.isUpperCase(newVal.charAt(s.length() - 2)) && Character.isUpperCase(newVal.charAt(s.length() - 1))) {
                // Only the last two characters are checked. Typing "ABC" one key at a time gives
                // "AB" → "Ab", then "AbC" stays as it is, because 'b' is lower case.
                String lowered = newVal.substring(0, s.length() - 1) + newVal.substring(s.length() - 1, s.length()).toLowerCase();
                // The listener is removed before setText so the change does not re-enter this
                // method. The cursor is then put at the end of the text.
                binding.aliasET.removeTextChangedListener(aliasWatcher);
                binding.aliasET.setText(lowered);
                binding.aliasET.setSelection(lowered.length());
                binding.aliasET.addTextChangedListener(aliasWatcher);
            }

            // The count is taken on newVal, the text as this call received it before any lowering.
            // If an alias already holds three emoji, a fourth gives a count of 4 and restores
            // lastAlias.
            if(SessionStore.countEmoji(newVal) > 3) {
                binding.aliasET.removeTextChangedListener(aliasWatcher);
                binding.aliasET.setText(lastAlias);
                binding.aliasET.setSelection(lastAlias.length());
                binding.aliasET.addTextChangedListener(aliasWatcher);
            } else {
                // Records newVal, which is the text before any lowering above.
                lastAlias = newVal;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}

    }

    /**
     * Applies the same capital rule and emoji limit to the bio field, with lastBio as the fallback
     * text.
     */
    private final class BioTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newVal = s.toString();

            // Two capitals in a row: turn the last one to lower case
            if (s.length() > 1 && Character.isUpperCase(newVal.charAt(s.length() - 2)) && Character.isUpperCase(newVal.charAt(s.length() - 1))) {
                String lowered = newVal.substring(0, s.length() - 1) + newVal.substring(s.length() - 1, s.length()).toLowerCase();
                // The listener is detached around setText so this method is not re-entered.
                binding.bioET.removeTextChangedListener(bioWatcher);
                binding.bioET.setText(lowered);
                binding.bioET.setSelection(lowered.length());
                binding.bioET.addTextChangedListener(bioWatcher);
            }

            // More than three emoji restores lastBio; otherwise newVal becomes the new fallback.
            if(SessionStore.countEmoji(newVal) > 3) {
                binding.bioET.removeTextChangedListener(bioWatcher);
                binding.bioET.setText(lastBio);
                binding.bioET.setSelection(lastBio.length());
                binding.bioET.addTextChangedListener(bioWatcher);
            } else {
                lastBio = newVal;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}

    }

}
