/*
 * Handles taps for four screens, choosing the behavior by the action code given at construction
 * and casting the host activity to the screen that code expects. Code 0 returns a result from the
 * full profile, code 1 opens the suggestion screen for a result, and code 2 closes the picture
 * editing panel. Every other code drives the welcome sign-up flow, where the activity's
 * currentStep selects the work. Step -1 logs in by email and password, step 0 starts Google
 * sign-in, and steps 1, 2, 4, 5 and 6 validate input, advance the step and fade the current view
 * out. Step 6 validates credentials, posts the registration form with OkHttp and hands the reply
 * to SignUpResponseCallback.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SendSuggestionActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.TutorialBinding;
import app.util.SessionStore;
import com.nispok.snackbar.Snackbar;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Locale;

/**
 * Generic click listener handling multiple actions: returns a reaction result from the full
 * profile, opens the suggestion screen, closes the picture editing overlay, or advances the
 * multi-step sign-up, Google sign-in and login flow.
 */
public final class MultiActionClickListener implements View.OnClickListener {

  /**
   * The action code fixes both the branch onClick takes and the activity type host must be,
   * because each branch casts host without a check and a mismatch throws ClassCastException.
   */
  public final int action;
  public final AppCompatActivity host;

  public MultiActionClickListener(AppCompatActivity host, int action) {
    this.action = action;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        // The extra "react" with value 6 is added to the activity's own resultIntent, so any
        // extras already placed there reach the caller too. setResult comes before finish so the
        // result is set when the activity closes.
        FullProfileActivity p = (FullProfileActivity) host;
        p.resultIntent.putExtra("react", 6);
        p.setResult(Activity.RESULT_OK, p.resultIntent);
        p.finish();
        return;

      case 1:
        SettingsActivity p2 = (SettingsActivity) host;
        Context context = p2.context;
        int i = SendSuggestionActivity.state;
        // Request code 0 identifies this launch when the result comes back to the settings
        // activity.
        p2.startActivityForResult(new Intent(context, SendSuggestionActivity.class), 0);
        return;

      case 2:
        TakePicActivity2 takePicActivity = (TakePicActivity2) host;
        TutorialBinding overlay = takePicActivity.stickerOverlay;
        // The sticker overlay may not exist, so it is only hidden when present; the hint is hidden
        // in every case.
        if (overlay != null) {
          overlay.root.setVisibility(View.GONE);
        }
        takePicActivity.binding.hintView.setVisibility(View.GONE);
        // Shrinks the edit panel horizontally to zero over 100 ms, with FilterCycleListener
        // receiving the animation events. exitDrawMode is called right after start, so it runs
        // while the animation is still playing, not after it ends.
        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(takePicActivity.binding.editPanel, "scaleX", 0.0f);
        scaleOut.setDuration(100L);
        scaleOut.addListener(new FilterCycleListener(takePicActivity));
        scaleOut.start();
        takePicActivity.exitDrawMode();
        return;

      default:
        WelcomeSignUpActivity welcomeSignUpActivity = (WelcomeSignUpActivity) host;
        int step = welcomeSignUpActivity.currentStep;
        if (step != -1) {
          if (step != 0) {
            if (step == 1) {
              // Next is locked first so that a second tap during the 200 ms fade cannot run the
              // step 2 checks, since currentStep already reads 2. The picked age is kept in
              // pendingAge and is sent later as the "ag" form field.
              welcomeSignUpActivity.binding.nextBtn.setClickable(false);
              welcomeSignUpActivity.currentStep = 2;
              welcomeSignUpActivity.pendingAge = welcomeSignUpActivity.binding.agePicker.getValue();
              ObjectAnimator ageFadeOut = ObjectAnimator.ofFloat(welcomeSignUpActivity.binding.agePicker, "alpha", 0.0f);
              ageFadeOut.setDuration(200L);
              ageFadeOut.addListener(new SignUpAnimationListener(welcomeSignUpActivity));
              ageFadeOut.start();
              welcomeSignUpActivity.preloadEmoji();
              return;
            } else if (step == 2) {
              // checkText returns a code for the alias. Codes 1 and 2 clear the field, show the
              // matching alert and keep the user on step 2; any other value accepts the alias,
              // which is only sent at step 6.
              int aliasCheck = SessionStore.checkText(welcomeSignUpActivity.binding.aliasET.getText().toString());
              if (aliasCheck == 1) {
                welcomeSignUpActivity.binding.aliasET.getText().clear();
                Snackbar profanityAlert = Snackbar.with(welcomeSignUpActivity.context);
                profanityAlert.text(welcomeSignUpActivity.getString(R.string.profanity));
                profanityAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                profanityAlert.show(welcomeSignUpActivity);
                return;
              } else if (aliasCheck == 2) {
                welcomeSignUpActivity.binding.aliasET.getText().clear();
                Snackbar repetitionAlert = Snackbar.with(welcomeSignUpActivity.context);
                repetitionAlert.text(welcomeSignUpActivity.getString(R.string.repetition));
                repetitionAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                repetitionAlert.show(welcomeSignUpActivity);
                return;
              } else {
                // Accepting the alias also locks both gender buttons, so the choice cannot change
                // while the alias view fades out.
                welcomeSignUpActivity.binding.nextBtn.setClickable(false);
                welcomeSignUpActivity.binding.btnMan.setClickable(false);
                welcomeSignUpActivity.binding.btnWoman.setClickable(false);
                welcomeSignUpActivity.currentStep = 3;
                ObjectAnimator aliasFadeOut = ObjectAnimator.ofFloat(welcomeSignUpActivity.binding.aliasContainer, "alpha", 0.0f);
                aliasFadeOut.setDuration(200L);
                aliasFadeOut.addListener(new WelcomeSignUpFadeListener(welcomeSignUpActivity));
                aliasFadeOut.start();
                welcomeSignUpActivity.preloadEmoji();
                return;
              }
            } else if (step == 4) {
              // Like step 1, Next is locked and the step advances to 5 before the fade starts;
              // nothing is read from the slider here.
              welcomeSignUpActivity.binding.nextBtn.setClickable(false);
              welcomeSignUpActivity.currentStep = 5;
              ObjectAnimator stepFadeOut = ObjectAnimator.ofFloat(welcomeSignUpActivity.binding.rangeSliderView, "alpha", 0.0f);
              stepFadeOut.setDuration(200L);
              stepFadeOut.addListener(new WelcomeSignUpBriefListener(welcomeSignUpActivity));
              stepFadeOut.start();
              welcomeSignUpActivity.preloadEmoji();
              return;
            } else if (step == 5) {
              // Runs the same checks as the alias at step 2, on the bio. Failures clear the bio
              // and stay on step 5; success moves to step 6.
              int bioCheck = SessionStore.checkText(welcomeSignUpActivity.binding.bioET.getText().toString());
              if (bioCheck == 1) {
                welcomeSignUpActivity.binding.bioET.getText().clear();
                Snackbar bioProfanityAlert = Snackbar.with(welcomeSignUpActivity.context);
                bioProfanityAlert.text(welcomeSignUpActivity.getString(R.string.profanity));
                bioProfanityAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                bioProfanityAlert.show(welcomeSignUpActivity);
                return;
              } else if (bioCheck == 2) {
                welcomeSignUpActivity.binding.bioET.getText().clear();
                Snackbar bioRepetitionAlert = Snackbar.with(welcomeSignUpActivity.context);
                bioRepetitionAlert.text(welcomeSignUpActivity.getString(R.string.repetition));
                bioRepetitionAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                bioRepetitionAlert.show(welcomeSignUpActivity);
                return;
              } else {
                welcomeSignUpActivity.binding.nextBtn.setClickable(false);
                welcomeSignUpActivity.currentStep = 6;
                ObjectAnimator bioFadeOut = ObjectAnimator.ofFloat(welcomeSignUpActivity.binding.bioContainer, "alpha", 0.0f);
                bioFadeOut.setDuration(200);
                bioFadeOut.addListener(new WelcomeAnimatorListener(welcomeSignUpActivity));
                bioFadeOut.start();
                welcomeSignUpActivity.preloadEmoji();
                return;
              }
            } else if (step != 6) {
              // Step 3, step 7 and any other value not handled above end here, so a tap has no
              // effect; only step 6 falls through to registration.
              return;
            }
            // Final step: validate the optional credentials and register the account
            String password = welcomeSignUpActivity.binding.passwordET.getText().toString();
            // A password is optional, but if one is typed it needs more than five characters. ""
            // passes, "abc12" (5 characters) is rejected, and "abc123" (6 characters) passes and
            // is later sent as "p".
            if (!password.isEmpty() && password.length() <= 5) {
              Snackbar shortPasswordAlert = Snackbar.with(welcomeSignUpActivity.context);
              shortPasswordAlert.text(welcomeSignUpActivity.getString(R.string.passwordShort));
              shortPasswordAlert.textColor(-1);
              shortPasswordAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
              shortPasswordAlert.show(welcomeSignUpActivity);
              return;
            }
            // The email is lowercased and trimmed before both the format check and the form. An
            // empty email skips the format check.
            String email = welcomeSignUpActivity.binding.mailET.getText().toString().toLowerCase().trim();
            if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
              Snackbar invalidMailAlert = Snackbar.with(welcomeSignUpActivity.context);
              invalidMailAlert.text(welcomeSignUpActivity.getString(R.string.mailInvalid));
              invalidMailAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
              invalidMailAlert.show(welcomeSignUpActivity);
              return;
            }
            // A password alone is refused. The accepted combinations are both fields empty, an
            // email only, or an email with a valid password.
            if (!password.isEmpty() && email.isEmpty()) {
              Snackbar mailRequiredAlert = Snackbar.with(welcomeSignUpActivity.context);
              mailRequiredAlert.text(welcomeSignUpActivity.getString(R.string.mail_required));
              mailRequiredAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
              mailRequiredAlert.show(welcomeSignUpActivity);
              return;
            }
            // Step 7 is set before the network check. While a request is under way, taps reach the
            // step != 6 check and return. Without a connection the step goes back to 6.
            welcomeSignUpActivity.currentStep = 7;
            welcomeSignUpActivity.hideKeyboard(welcomeSignUpActivity);
            // Status 1 is the only value treated as connected. Any other status takes the offline
            // branch, which restores step 6.
            if (SessionStore.getNetworkState(welcomeSignUpActivity.context).status == 1) {
              welcomeSignUpActivity.binding.nextBtn.setVisibility(View.GONE);
              welcomeSignUpActivity.binding.spinnerLoading.setVisibility(View.VISIBLE);
              // The device's Android ID is added as "secure" only when the settings provider
              // returns one.
              String androidId = Settings.Secure.getString(welcomeSignUpActivity.getContentResolver(), "android_id");
              String registerUrl = welcomeSignUpActivity.getString(R.string.site_domain) + "/usuario/n";
              FormBody.Builder registerForm = new FormBody.Builder();
              registerForm.add("ag", String.valueOf(welcomeSignUpActivity.pendingAge));
              registerForm.add("format", "json");
              registerForm.add("s", welcomeSignUpActivity.cachedValue);
              registerForm.add("sb", welcomeSignUpActivity.pendingValue);
              if (androidId != null) {
                registerForm.add("secure", androidId);
              }
              // Email and password are added only when present. The length > 5 test matches the
              // earlier check, so an empty password is left out.
              if (email.length() > 0) {
                registerForm.add("m", email);
              }
              if (password.length() > 5) {
                registerForm.add("p", password);
              }
              registerForm.add("a", welcomeSignUpActivity.getString(R.string.appType));
              // Only ru, es, en and pt are accepted as "i". Any other language overwrites the
              // activity's own language field with "en", not just the form value, and the user is
              // shown an alert.
              if (!welcomeSignUpActivity.language.equals(new Locale("ru").getLanguage())
                  && !welcomeSignUpActivity.language.equals(new Locale("es").getLanguage())
                  && !welcomeSignUpActivity.language.equals(new Locale("en").getLanguage())
                  && !welcomeSignUpActivity.language.equals(new Locale("pt").getLanguage())) {
                welcomeSignUpActivity.language = "en";
                Snackbar languageAlert = Snackbar.with(welcomeSignUpActivity.context);
                languageAlert.text(welcomeSignUpActivity.getString(R.string.unsupportedLanguage));
                languageAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                languageAlert.show(welcomeSignUpActivity);
              }
              registerForm.add("i", welcomeSignUpActivity.language);
              // The alias is only sent when it is longer than two characters, which also keeps the
              // capital-ratio division from dividing by zero.
              if (welcomeSignUpActivity.binding.aliasET.getText().length() > 2) {
                String alias = welcomeSignUpActivity.binding.aliasET.getText().toString();
                char[] aliasChars = alias.toCharArray();
                int upperCount = 0;
                for (char ch : aliasChars) {
                  if (Character.isUpperCase(ch)) {
                    upperCount++;
                  }
                }
                // Lowercase text that is mostly capitals, strip emoji when there are more than three
                if ((float) upperCount / alias.length() > 0.5) {
                  alias = alias.toLowerCase();
                }
                // countEmoji runs on the possibly lowercased alias. Above three, the pattern
                // removes the character ranges it lists; otherwise the alias is sent unchanged.
                registerForm.add("al",
                    SessionStore.countEmoji(alias) > 3
                        ? alias.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", "")
                        : alias);
              }
              // The bio gets the same capital and emoji treatment, but any non-empty bio is sent,
              // even one character long. The length check still prevents division by zero.
              if (welcomeSignUpActivity.binding.bioET.getText().length() > 0) {
                String bio = welcomeSignUpActivity.binding.bioET.getText().toString();
                char[] bioChars = bio.toCharArray();
                int upperCount = 0;
                for (char ch : bioChars) {
                  if (Character.isUpperCase(ch)) {
                    upperCount++;
                  }
                }
                if ((float) upperCount / bio.length() > 0.5) {
                  bio = bio.toLowerCase();
                }
                registerForm.add("b",
                    SessionStore.countEmoji(bio) > 3
                        ? bio.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", "")
                        : bio);
              }
              // The form is posted to the site's /usuario/n path on the activity's httpClient.
              // SignUpResponseCallback receives the activity and the normalized email, and the
              // step stays 7 while the call is pending.
              Request.Builder requestBuilder = new Request.Builder();
              requestBuilder.url(registerUrl);
              requestBuilder.method("POST", registerForm.build());
              Request registerRequest = requestBuilder.build();
              OkHttpClient registerClient = welcomeSignUpActivity.httpClient;
              registerClient.newCall(registerRequest).enqueue(new SignUpResponseCallback(welcomeSignUpActivity, email));
            } else {
              // Going back to step 6 makes the next tap repeat the whole validation and request.
              welcomeSignUpActivity.currentStep = 6;
              Snackbar offlineAlert = Snackbar.with(welcomeSignUpActivity.context);
              offlineAlert.text(welcomeSignUpActivity.getString(R.string.noInternetConnection));
              offlineAlert.textColor(-1);
              offlineAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
              offlineAlert.color(-65536);
              offlineAlert.show(welcomeSignUpActivity);
            }
            return;
          }
          // Step 0 asks for an ID token for the app's OAuth client ID and for the email. A cached
          // account that has not expired has its ID token sent straight to the server. An expired
          // one is signed out before the sign-in intent is launched. With no cached account, the
          // intent is launched directly through the activity's launcher.
          GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(welcomeSignUpActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(welcomeSignUpActivity.getString(R.string.googleOAuthClientID)).requestEmail().build());
          GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(welcomeSignUpActivity);
          if (lastSignedInAccount != null) {
            if (lastSignedInAccount.isExpired()) {
              googleSignInClient.signOut();
              welcomeSignUpActivity.googleSignInLauncher.launch(googleSignInClient.getSignInIntent());
              return;
            }
            welcomeSignUpActivity.sendTokenToServer(lastSignedInAccount.getIdToken());
            return;
          }
          welcomeSignUpActivity.googleSignInLauncher.launch(googleSignInClient.getSignInIntent());
          return;
        } else {
          // Login at step -1. Unlike registration, both fields are required: the email must be
          // non-empty and match the pattern after lowercasing and trimming, and the password must
          // have more than five characters.
          String emailText = welcomeSignUpActivity.binding.mailET.getText().toString();
          String lowerCase = emailText.toLowerCase();
          String trim = lowerCase.trim();
          if ((TextUtils.isEmpty(trim) || !Patterns.EMAIL_ADDRESS.matcher(trim).matches() ? 1 : 0) != 0) {
            Snackbar invalidAlert = Snackbar.with(welcomeSignUpActivity.context);
            invalidAlert.text(welcomeSignUpActivity.getString(R.string.mailInvalid));
            invalidAlert.textColor(-1);
            invalidAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            invalidAlert.show(welcomeSignUpActivity);
            return;
          }
          String passwordText = welcomeSignUpActivity.binding.passwordET.getText().toString();
          if (passwordText.length() > 5) {
            // Posts the normalized email and the raw password to /usuario/l, and SignUpCallback
            // receives the activity and that email. currentStep stays -1, so hiding Next is what
            // stops repeated taps.
            if (SessionStore.getNetworkState(welcomeSignUpActivity.context).status == 1) {
              welcomeSignUpActivity.binding.nextBtn.setVisibility(View.GONE);
              welcomeSignUpActivity.binding.spinnerLoading.setVisibility(View.VISIBLE);
              String sb = welcomeSignUpActivity.getString(R.string.site_domain) + "/usuario/l";
              FormBody.Builder form = new FormBody.Builder();
              form.add("m", trim);
              form.add("p", passwordText);
              Request request = new Request.Builder().url(sb).method("POST", form.build()).build();
              OkHttpClient client = welcomeSignUpActivity.httpClient;
              client.newCall(request).enqueue(new SignUpCallback(welcomeSignUpActivity, trim));
              return;
            }
            Snackbar noConnectionAlert = Snackbar.with(welcomeSignUpActivity.context);
            noConnectionAlert.text(welcomeSignUpActivity.getString(R.string.noInternetConnection));
            noConnectionAlert.textColor(-1);
            noConnectionAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            noConnectionAlert.color(-65536);
            noConnectionAlert.show(welcomeSignUpActivity);
            return;
          }
          // Reached with a valid email and a password of five characters or fewer.
          Snackbar passwordAlert = Snackbar.with(welcomeSignUpActivity.context);
          passwordAlert.text(welcomeSignUpActivity.getString(R.string.passwordShort));
          passwordAlert.textColor(-1);
          passwordAlert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
          passwordAlert.show(welcomeSignUpActivity);
          return;
        }
    }
  }
}
