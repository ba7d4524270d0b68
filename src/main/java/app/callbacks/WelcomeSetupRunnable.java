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

/**
 * Sets up the welcome sign-up screen: fonts, colors, age sliders, input limits and click
 * listeners. It then checks Google Play services and queues a CheckSecurity work request.
 */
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
        // Only the title is bold; every other view gets the regular face.
        activity.binding.titleText.setTypeface(typeface, Typeface.BOLD);
        activity.binding.subtitleText.setTypeface(typeface);
        activity.binding.descriptionText.setTypeface(typeface);
        activity.binding.signUpEmailButton.setTypeface(typeface);
        activity.binding.signUpPhoneButton.setTypeface(typeface);
        activity.binding.aliasInput.setTypeface(typeface);
        activity.binding.aliasHint.setTypeface(typeface);
        activity.binding.socialSignInButton.setTypeface(typeface);
        activity.binding.ageLabel.setTypeface(typeface);
        activity.binding.ageMinLabel.setTypeface(typeface);
        activity.binding.ageMaxLabel.setTypeface(typeface);
        activity.binding.bioInput.setTypeface(typeface);
        activity.binding.bioHint.setTypeface(typeface);
        activity.binding.genderLabel.setTypeface(typeface);
        activity.binding.interestLabel.setTypeface(typeface);
        activity.binding.backText.setTypeface(typeface);
        activity.binding.signUpModeButton.setTypeface(typeface);
        activity.binding.emailLabel.setTypeface(typeface);
        activity.binding.emailInput.setTypeface(typeface);
        activity.binding.loginEmailButton.setTypeface(typeface);
        activity.binding.loginPhoneButton.setTypeface(typeface);
        activity.binding.loginModeButton.setTypeface(typeface);
        activity.binding.loginConfirmButton.setTypeface(typeface);
        activity.binding.loginCancelButton.setTypeface(typeface);
        activity.binding.uploadPictureButton.setTypeface(typeface);
        activity.binding.takePictureButton.setTypeface(typeface);
        activity.binding.removePictureButton.setTypeface(typeface);
        activity.binding.doneButton.setTypeface(typeface);
        activity.binding.clearTextButton.setTypeface(typeface);
        activity.binding.nextButton.setTypeface(typeface);
        activity.binding.shareButton.setTypeface(typeface);
        activity.binding.skipButton.setTypeface(typeface);
        activity.binding.privacyButton.setTypeface(typeface);
        activity.binding.termsButton.setTypeface(typeface);
        activity.binding.consentButton.setTypeface(typeface);
        activity.binding.passwordToggleText.setTypeface(typeface);
        activity.binding.continueButton.setTypeface(typeface);
        activity.binding.helpButton.setTypeface(typeface);

        // The navigation bar takes the value passed in as statusBarColor.
        activity.getWindow().setNavigationBarColor(statusBarColor);
        activity.binding.passwordToggle.setImageDrawable(activity.selectedBackground);
        // The toggle icon and its text share PasswordVisibilityListener, with types 0 and 1.
        activity.binding.passwordToggle.setOnClickListener(new PasswordVisibilityListener(activity, 0));

        ViewCompat.setBackground(activity.binding.signUpConfirmButton, activity.focusedIcon);
        ViewCompat.setBackground(activity.binding.signUpCancelButton, activity.errorBackground);
        ViewCompat.setBackground(activity.binding.signUpContinueButton, activity.unfocusedIcon);

        final int age;
        /* The lowest selectable age depends on the language. */
        if (activity.language.equals(new Locale("pt").getLanguage())) {
            age = 15;
        } else {
            age = 18;
        }

        final ArrayList<Integer> ageList = new ArrayList<>();
        // The range is inclusive, so a start of 18 gives 43 values (18 to 60) and a start of 15
        // gives 46.
        for (int i = age; i <= 60; i++) {
            ageList.add(i);
        }

        activity.binding.ageRangeSlider.setRangeValues(ageList);
        final RangeSliderView rangeSlider = activity.binding.ageRangeSlider;
        // The bounds are set directly on the view, so invalidate is needed to redraw with them.
        rangeSlider.minValue = age;
        rangeSlider.maxValue = 60;
        rangeSlider.invalidate();
        activity.binding.ageSlider.setRangeValues(ageList);
        // The default of 18 lies within both possible lists.
        activity.binding.ageSlider.setValue(18);
        activity.binding.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The uiHelper filter runs before the length limit. Aliases are capped at 25 characters
        // and bios at 18.
        activity.binding.aliasInput.setFilters(new InputFilter[]{activity.uiHelper, new InputFilter.LengthFilter(25)});
        activity.binding.bioInput.setFilters(new InputFilter[]{activity.uiHelper, new InputFilter.LengthFilter(18)});

        activity.binding.backText.setOnClickListener(new ActivityClickListener3(activity, 2));
        activity.binding.closeButton.setOnClickListener(new ActivityClickListener2(activity, 4));
        activity.binding.infoButton.setOnClickListener(new ClickHandler(activity, 2));
        activity.binding.aliasInput.addTextChangedListener(activity.aliasWatcher);
        activity.binding.bioInput.addTextChangedListener(activity.bioWatcher);

        activity.binding.socialSignInButton.setOnClickListener(new MultiActionClickListener(activity, 3));

        // These listener classes are built with 1 here and with 0 for the login buttons below, so
        // the argument tells the two flows apart.
        activity.binding.signUpEmailButton.setOnClickListener(new WelcomeSignUpClickListener2(activity, 1));
        activity.binding.signUpPhoneButton.setOnClickListener(new WelcomeSignUpClickListener3(activity, 1));
        activity.binding.signUpModeButton.setOnClickListener(new WelcomeSignUpModeClickListener(activity, 1));
        activity.binding.signUpConfirmButton.setOnClickListener(new WelcomeClickListener2(activity, 1));
        activity.binding.signUpCancelButton.setOnClickListener(new WelcomeClickListener(activity, 1));
        activity.binding.signUpContinueButton.setOnClickListener(new WelcomeSignUpClickListener(activity, 0));

        /* For the "previous" and "next" keyboard buttons. */
        activity.binding.aliasInput.setOnEditorActionListener(new WelcomeEditorListener(activity));
        activity.binding.bioInput.setOnEditorActionListener(new EditorActionListener(activity, 1));
        activity.binding.emailInput.setOnEditorActionListener(new WelcomeEditorActionListener(activity));

        activity.binding.loginEmailButton.setOnClickListener(new WelcomeSignUpClickListener2(activity, 0));
        activity.binding.loginPhoneButton.setOnClickListener(new WelcomeSignUpClickListener3(activity, 0));
        activity.binding.loginModeButton.setOnClickListener(new WelcomeSignUpModeClickListener(activity, 0));
        activity.binding.loginConfirmButton.setOnClickListener(new WelcomeClickListener2(activity, 0));
        activity.binding.loginCancelButton.setOnClickListener(new WelcomeClickListener(activity, 0));

        activity.binding.uploadPictureButton.setOnClickListener(new ButtonClickListener2(activity, 3));
        activity.binding.takePictureButton.setOnClickListener(new ActivityNavClickListener(activity, 3));

        // The remove button shares nothing with the upload and take buttons beyond type 3.
        activity.binding.removePictureButton.setOnClickListener(new ActivityClickListener4(activity, 3));

        activity.binding.doneButton.setOnClickListener(new ResultClickListener(activity, 1));
        activity.binding.clearTextButton.setOnClickListener(new TextClearListener(activity, 2));
        activity.binding.nextButton.setOnClickListener(new NavigationClickListener(activity, 3));
        activity.binding.shareButton.setOnClickListener(new SearchShareClickListener(activity, 2));
        activity.binding.skipButton.setOnClickListener(new MultiClickListener(activity, 3));
        activity.binding.privacyButton.setOnClickListener(new ClickRouter(activity, 4));
        activity.binding.termsButton.setOnClickListener(new ActivityClickListener(activity, 4));
        activity.binding.consentButton.setOnClickListener(new com.appodeal.consent.view.d_2(activity, 5));
        activity.binding.passwordToggleText.setOnClickListener(new PasswordVisibilityListener(activity, 1));
        // The same class as signUpContinueButton, but with type 1 instead of 0.
        activity.binding.continueButton.setOnClickListener(new WelcomeSignUpClickListener(activity, 1));
        activity.binding.helpButton.setOnClickListener(new ClickActionListener(activity, 3));

        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int googlePlayServicesCheck = googleApiAvailability.isGooglePlayServicesAvailable(activity.context);
        // Any result other than SUCCESS shows the Play services error dialog with request code 1.
        // Setup continues either way.
        if (googlePlayServicesCheck != ConnectionResult.SUCCESS) {
            googleApiAvailability.getErrorDialog(activity, 1, googlePlayServicesCheck).show();
        }

        WorkManagerImpl workManager;
        // getInstance throws IllegalStateException when WorkManager is not initialized. It is then
        // initialized with minimum logging level 4 (Log.INFO) and fetched again.
        try {
            workManager = WorkManagerImpl.getInstance(activity.context);
        } catch (final IllegalStateException e) {
            final Configuration.Builder builder = new Configuration.Builder();
            builder.setMinimumLoggingLevel(4);
            final Configuration configuration = builder.build();
            WorkManagerImpl.initialize(activity.context, configuration);
            workManager = WorkManagerImpl.getInstance(activity.context);
        }

        // A new one-time request is queued on every run. It has no unique name, so repeated runs
        // each queue one.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CheckSecurity.class).build();
        workManager.enqueue(Collections.singletonList(request));
    }
}
