/*
 * Sets up the `WelcomeSignUpActivity` screen in one pass and touches many views, so it needs the
 * UI thread. It applies the typeface to every text view, colors the navigation bar, and gives the
 * three preference buttons their starting backgrounds. It fills both age sliders, caps the alias
 * and bio inputs, and wires the click and editor listeners of both the sign-up and login forms.
 * Finally it checks Google Play services and makes sure `WorkManager` exists before queuing a
 * one-time `CheckSecurity` work request.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.ageselector.RangeSliderView;
import com.dranenix.dranenix.utils.CheckSecurity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class WelcomeSetupRunnable implements Runnable {
    public final Typeface typeface;
    public final WelcomeSignUpActivity activity;
    public final int statusBarColor;

    public WelcomeSetupRunnable(WelcomeSignUpActivity activity, Typeface typeface, int statusBarColor) {
        this.activity = activity;
        this.typeface = typeface;
        this.statusBarColor = statusBarColor;
    }

    @Override
    public void run() {
        // Only the title gets the bold style; the other views take the typeface with its own
        // style.
        activity.binding.appTitle.setTypeface(typeface, Typeface.BOLD);
        activity.binding.registerInstructions.setTypeface(typeface);
        activity.binding.suggestions.setTypeface(typeface);
        activity.binding.acceptTerms1.setTypeface(typeface);
        activity.binding.acceptTerms2.setTypeface(typeface);
        activity.binding.aliasET.setTypeface(typeface);
        activity.binding.nextBtn.setTypeface(typeface);
        activity.binding.textWoman.setTypeface(typeface);
        activity.binding.textPreferWoman.setTypeface(typeface);
        activity.binding.textPreferBoth.setTypeface(typeface);
        activity.binding.bioET.setTypeface(typeface);
        activity.binding.passwordSuggestion.setTypeface(typeface);
        activity.binding.textMan.setTypeface(typeface);
        activity.binding.textPreferMan.setTypeface(typeface);
        activity.binding.forgotPassword.setTypeface(typeface);
        activity.binding.passwordLogin.setTypeface(typeface);
        activity.binding.mailSuggestion.setTypeface(typeface);
        activity.binding.mailET.setTypeface(typeface);
        activity.binding.perseverante.setTypeface(typeface);
        activity.binding.responsable.setTypeface(typeface);
        activity.binding.generoso.setTypeface(typeface);
        activity.binding.alegre.setTypeface(typeface);
        activity.binding.comprometido.setTypeface(typeface);
        activity.binding.compasivo.setTypeface(typeface);
        activity.binding.confiable.setTypeface(typeface);
        activity.binding.cooperativo.setTypeface(typeface);
        activity.binding.humoroso.setTypeface(typeface);
        activity.binding.creativo.setTypeface(typeface);
        activity.binding.empatico.setTypeface(typeface);
        activity.binding.decidido.setTypeface(typeface);
        activity.binding.persistente.setTypeface(typeface);
        activity.binding.paciente.setTypeface(typeface);
        activity.binding.justo.setTypeface(typeface);
        activity.binding.leal.setTypeface(typeface);
        activity.binding.autentico.setTypeface(typeface);
        activity.binding.comprensivo.setTypeface(typeface);
        activity.binding.optimista.setTypeface(typeface);

        // The color passed in as `statusBarColor` is what colors the navigation bar here.
        activity.getWindow().setNavigationBarColor(statusBarColor);
        // The password toggle starts with `selectedBackground`. Its listener uses type 0, and the
        // text toggle further down uses type 1.
        activity.binding.passwordToggle.setImageDrawable(activity.selectedBackground);
        activity.binding.passwordToggle.setOnClickListener(new PasswordVisibilityListener(activity, 0));

        // The three preference buttons start with three different backgrounds from the activity,
        // which sets the first selection state shown.
        ViewCompat.setBackground(activity.binding.btnPreferWoman, activity.alternateBackground);
        ViewCompat.setBackground(activity.binding.btnPreferMan, activity.highlightBackground);
        ViewCompat.setBackground(activity.binding.btnPreferBoth, activity.inactiveBackground);

        // The minimum age is fixed once here; it sets both the start of the list and the slider's
        // `minValue`.
        final int age;
        /* The lowest selectable age depends on the language. */
        if (activity.language.equals(new Locale("pt").getLanguage())) {
            age = 15;
        } else {
            age = 18;
        }

        // The list covers every age from the minimum to 60 inclusive: 15..60 gives 46 entries and
        // 18..60 gives 43.
        final ArrayList<Integer> ageList = new ArrayList<>();
        for (int i = age; i <= 60; i++) {
            ageList.add(i);
        }

        activity.binding.ageRangeSlider.setRangeValues(ageList);
        final RangeSliderView rangeSlider = activity.binding.ageRangeSlider;
        // Setting the bounds directly bypasses any setter, so `invalidate()` is what makes the
        // slider redraw with them.
        rangeSlider.minValue = age;
        rangeSlider.maxValue = 60;
        rangeSlider.invalidate();
        activity.binding.ageSlider.setRangeValues(ageList);
        // 18 lies in both ranges, so this start value fits either language.
        activity.binding.ageSlider.setValue(18);
        activity.binding.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Filters run in array order: `uiHelper` first, then the length cap of 25 characters for
        // the alias and 18 for the bio.
        activity.binding.aliasInput.setFilters(new InputFilter[]{activity.uiHelper, new InputFilter.LengthFilter(25)});
        activity.binding.bioInput.setFilters(new InputFilter[]{activity.uiHelper, new InputFilter.LengthFilter(18)});

        // Each listener class takes the activity plus a type code that picks its action, so one
        // class can serve several buttons.
        activity.binding.backText.setOnClickListener(new ActivityClickListener3(activity, 2));
        activity.binding.closeButton.setOnClickListener(new ActivityClickListener2(activity, 4));
        activity.binding.infoButton.setOnClickListener(new ClickHandler(activity, 2));
        // The activity owns the text watchers, so their state is kept on the activity and not
        // here.
        activity.binding.aliasInput.addTextChangedListener(activity.aliasWatcher);
        activity.binding.bioInput.addTextChangedListener(activity.bioWatcher);

        // The social sign-in button is wired separately, through `MultiActionClickListener` type
        // 3.
        activity.binding.socialSignInButton.setOnClickListener(new MultiActionClickListener(activity, 3));

        // The sign-up buttons use type 1 with the same classes that the login buttons use with
        // type 0.
        activity.binding.signUpEmailButton.setOnClickListener(new WelcomeSignUpClickListener2(activity, 1));
        activity.binding.signUpPhoneButton.setOnClickListener(new WelcomeSignUpClickListener3(activity, 1));
        activity.binding.signUpModeButton.setOnClickListener(new WelcomeSignUpModeClickListener(activity, 1));
        activity.binding.signUpConfirmButton.setOnClickListener(new WelcomeClickListener2(activity, 1));
        activity.binding.signUpCancelButton.setOnClickListener(new WelcomeClickListener(activity, 1));
        // `signUpContinueButton` uses type 0, while `continueButton` further down uses type 1 of
        // the same class.
        activity.binding.signUpContinueButton.setOnClickListener(new WelcomeSignUpClickListener(activity, 0));

        /* For the "previous" and "next" keyboard buttons. */
        activity.binding.aliasInput.setOnEditorActionListener(new WelcomeEditorListener(activity));
        // The editor listeners pick up the keyboard's action key on each input.
        activity.binding.bioInput.setOnEditorActionListener(new EditorActionListener(activity, 1));
        activity.binding.emailInput.setOnEditorActionListener(new WelcomeEditorActionListener(activity));

        // Login buttons mirror the sign-up ones with type 0.
        activity.binding.loginEmailButton.setOnClickListener(new WelcomeSignUpClickListener2(activity, 0));
        activity.binding.loginPhoneButton.setOnClickListener(new WelcomeSignUpClickListener3(activity, 0));
        activity.binding.loginModeButton.setOnClickListener(new WelcomeSignUpModeClickListener(activity, 0));
        activity.binding.loginConfirmButton.setOnClickListener(new WelcomeClickListener2(activity, 0));
        activity.binding.loginCancelButton.setOnClickListener(new WelcomeClickListener(activity, 0));

        // Upload and take-picture are separate listener classes, both with type 3.
        activity.binding.uploadPictureButton.setOnClickListener(new ButtonClickListener2(activity, 3));
        activity.binding.takePictureButton.setOnClickListener(new ActivityNavClickListener(activity, 3));

        activity.binding.removePictureButton.setOnClickListener(new ActivityClickListener4(activity, 3));

        // The remaining buttons each get their own listener class with a fixed type code.
        activity.binding.doneButton.setOnClickListener(new ResultClickListener(activity, 1));
        activity.binding.clearTextButton.setOnClickListener(new TextClearListener(activity, 2));
        activity.binding.empatico.setOnClickListener(new NavigationClickListener(activity, 3));
        activity.binding.shareButton.setOnClickListener(new SearchShareClickListener(activity, 2));
        activity.binding.skipButton.setOnClickListener(new MultiClickListener(activity, 3));
        activity.binding.privacyButton.setOnClickListener(new ClickRouter(activity, 4));
        activity.binding.termsButton.setOnClickListener(new ActivityClickListener(activity, 4));
        activity.binding.consentButton.setOnClickListener(new com.appodeal.consent.view.d_2(activity, 5));
        activity.binding.passwordToggleText.setOnClickListener(new PasswordVisibilityListener(activity, 1));
        activity.binding.continueButton.setOnClickListener(new WelcomeSignUpClickListener(activity, 1));
        activity.binding.helpButton.setOnClickListener(new ClickActionListener(activity, 3));

        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than `SUCCESS` means Play services are missing, out of date or unusable
        // on this device.
        final int googlePlayServicesCheck = googleApiAvailability.isGooglePlayServicesAvailable(activity.context);
        if (googlePlayServicesCheck != ConnectionResult.SUCCESS) {
            // The error dialog uses request code 1 and is shown over this activity.
            googleApiAvailability.getErrorDialog(activity, googlePlayServicesCheck, 1).show();
        }

        WorkManagerImpl workManager;
        // `WorkManagerImpl.getInstance` throws `IllegalStateException` when `WorkManager` has not
        // been initialized. The catch then initializes it and fetches it again.
        try {
            workManager = WorkManagerImpl.getInstance(activity.context);
        } catch (final IllegalStateException e) {
            final Configuration.Builder builder = new Configuration.Builder();
            // Minimum logging level 4 is `Log.INFO`, so debug and verbose logs from `WorkManager`
            // are dropped.
            builder.setMinimumLoggingLevel(4);
            final Configuration configuration = builder.build();
            WorkManagerImpl.initialize(activity.context, configuration);
            workManager = WorkManagerImpl.getInstance(activity.context);
        }

        // Each run builds and queues a new one-time request. It is not unique work, so running
        // this again queues another `CheckSecurity` job.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CheckSecurity.class).build();
        workManager.enqueue(Collections.singletonList(request));
    }
}
