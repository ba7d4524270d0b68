package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.datastore.preferences.core.Preferences;

import com.dranenix.dranenix.activity.BannedActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.PrivacyPolicyActivity;
import com.dranenix.dranenix.legal.TermsOfServiceActivity;
import com.nispok.snackbar.Snackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.session.UserDataStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Backend;

/**
 * Sign-up, login, Google sign-in, the legal screens and the ban, each from the program's
 * start (the launcher's MainActivity with no session opens the welcome screen) through the real
 * views, against the replacement backend at R.string.site_domain (127.0.0.1:8090).
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

  private static final String DEVICE = "a1b2c3d4e5f60718";
  private Backend server;

  @Before
  public void startServer() {
    UserDataStore.instance = null;
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    server = Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.site_domain)).getPort());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  // ------------------------------------------------------------------ jobs

  @Test
  public void signUpWizardRegistersStoresTheSessionAndTheNextStartStaysLoggedIn() throws Exception {
    WelcomeSignUpActivity w = welcome();
    fillWizard(w, "Luna");
    w.binding.mailET.setText("Luna@Example.com ");
    w.binding.passwordET.setText("secret1");
    Intent next = clickAndAwaitStart(w, w.binding.nextBtn);

    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    String id = server.idOfEmail("luna@example.com");
    assertNotNull("not registered", id);
    assertEquals("Luna", server.field(id, "alias"));
    assertEquals("27", server.field(id, "edad"));
    assertEquals("M", server.field(id, "genero"));
    assertEquals("A", server.field(id, "busca"));
    assertEquals(w.getString(R.string.lbl_leal), server.field(id, "bio"));
    Preferences session = stored();
    assertEquals(id, session.get(UserDataStore.userId));
    assertEquals(server.keyOf(id), session.get(UserDataStore.password));
    assertEquals(Boolean.TRUE, session.get(UserDataStore.userLoggedIn));
    assertEquals(Integer.valueOf(20), session.get(UserDataStore.agePrefMin));
    assertEquals(Integer.valueOf(45), session.get(UserDataStore.agePrefMax));

    assertStaysLoggedIn();
  }

  @Test
  public void mailLoginWithForgotPasswordHintOpensTheMainScreenLoggedIn() throws Exception {
    String id = server.createUser("Marco", "marco@example.com", "secret1", "H", 30);
    WelcomeSignUpActivity w = welcome();
    click(w.binding.passwordLogin);
    assertTrue(w.binding.mailET.isShown());
    click(w.binding.forgotPassword);
    assertEquals(w.getString(R.string.forgotPassword2), w.binding.forgotPassword.getText().toString());

    w.binding.mailET.setText(" Marco@example.com");
    w.binding.passwordET.setText("secret1");
    Intent next = clickAndAwaitStart(w, w.binding.nextBtn);

    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    Preferences session = stored();
    assertEquals(id, session.get(UserDataStore.userId));
    assertEquals(server.keyOf(id), session.get(UserDataStore.password));
    assertEquals("marco@example.com", session.get(UserDataStore.email));
    assertEquals("Marco", session.get(UserDataStore.alias));
    assertStaysLoggedIn();
  }

  @Test
  public void googleSignInSendsTheIdTokenToOauthAndOpensTheMainScreenLoggedIn() throws Exception {
    String id = server.createUser("Gabi", "gabi@example.com", null, "M", 24);
    WelcomeSignUpActivity w = welcome();
    w.binding.nextBtn.performClick();
    ShadowActivity.IntentForResult signIn = shadowOf(w).getNextStartedActivityForResult();
    assertNotNull("no sign-in intent", signIn);
    assertEquals(signIn.intent, shadowOf(w).getNextStartedActivity());
    shadowOf(w).receiveResult(signIn.intent, Activity.RESULT_OK,
        new Intent().putExtra("idToken", Backend.googleToken("gabi@example.com")).putExtra("email", "gabi@example.com"));
    Intent next = AppStart.settle(w);

    assertNotNull("nothing started", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("gabi@example.com", next.getStringExtra("oauth"));
    Preferences session = stored();
    assertEquals(id, session.get(UserDataStore.userId));
    assertEquals("gabi@example.com", session.get(UserDataStore.email));
    assertEquals(server.keyOf(id), session.get(UserDataStore.password));
    assertStaysLoggedIn();
  }

  @Test
  public void googleSignInOfANewUserGoesOnWithTheSignUpUsingItsMail() throws Exception {
    WelcomeSignUpActivity w = welcome();
    w.binding.nextBtn.performClick();
    ShadowActivity.IntentForResult signIn = shadowOf(w).getNextStartedActivityForResult();
    shadowOf(w).getNextStartedActivity();
    shadowOf(w).receiveResult(signIn.intent, Activity.RESULT_OK,
        new Intent().putExtra("idToken", Backend.googleToken("nova@example.com")).putExtra("email", "nova@example.com"));
    waitFor(() -> w.binding.mailET.getText().toString().equals("nova@example.com"));
    fillWizard(w, "Nova");
    assertEquals("nova@example.com", w.binding.mailET.getText().toString());
    w.binding.passwordET.setText("secret1");
    Intent next = clickAndAwaitStart(w, w.binding.nextBtn);

    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Nova", server.field(server.idOfEmail("nova@example.com"), "alias"));
  }

  @Test
  public void termsAndPrivacyOpenFromTheWelcomeScreenAndCloseWithBack() throws Exception {
    WelcomeSignUpActivity w = welcome();
    fillWizard(w, "Lia");
    assertLegalScreen(w, w.binding.acceptTerms1, TermsOfServiceActivity.class, R.string.termsText);
    assertLegalScreen(w, w.binding.acceptTerms2, PrivacyPolicyActivity.class, R.string.privacyText);
  }

  @Test
  public void signUpFromABannedDeviceOpensTheBanScreenWithItsCountdown() throws Exception {
    server.ban(registerFromThisDevice(), System.currentTimeMillis() + 72 * 3600_000L);
    BannedActivity banned = signUpIntoBan();
    String shown = banned.binding.textView.getText().toString();
    assertTrue(shown, shown.matches(java.util.regex.Pattern.quote(banned.getString(R.string.banHardLeft)) + " 7[12] hs"));
    assertTrue(banned.binding.textView.isShown());
  }

  // ------------------------------------------------------------------ rules

  @Test
  public void aBanThatHasRunOutIsLiftedAndTheWelcomeScreenComesBack() throws Exception {
    long until = System.currentTimeMillis() + 3000;
    server.ban(registerFromThisDevice(), until);
    BannedActivity banned = signUpIntoBan();
    assertTrue(banned.binding.textView.getText().toString().endsWith(" 0 hs"));
    Thread.sleep(Math.max(0, until + 1000 - System.currentTimeMillis()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    Intent next = AppStart.settle(banned);

    assertNotNull("ban not lifted", next);
    assertEquals(WelcomeSignUpActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(banned.isFinishing());
    Preferences session = stored();
    assertEquals(Boolean.FALSE, session.get(UserDataStore.banned));
    assertEquals(Long.valueOf(0), session.get(UserDataStore.bannedHard));
  }

  @Test
  public void wrongPasswordShowsUserNotFoundAndStaysOnTheLoginForm() throws Exception {
    server.createUser("Marco", "marco@example.com", "secret1", "H", 30);
    WelcomeSignUpActivity w = welcome();
    click(w.binding.passwordLogin);
    w.binding.mailET.setText("marco@example.com");
    w.binding.passwordET.setText("secret2");
    w.binding.nextBtn.performClick();
    waitFor(() -> w.binding.nextBtn.isShown() && !snack(w).isEmpty());

    assertEquals(w.getString(R.string.userNotFound), snack(w));
    assertFalse(w.binding.spinnerLoading.isShown());
    assertNull(shadowOf(w).getNextStartedActivity());
    assertFalse(w.isFinishing());
  }

  @Test
  public void loginFormChecksMailAndPasswordBeforeAsking() throws Exception {
    WelcomeSignUpActivity w = welcome();
    click(w.binding.passwordLogin);
    assertSnack(w, "", "secret1", R.string.mailInvalid);
    assertSnack(w, "marco@example", "secret1", R.string.mailInvalid);
    assertSnack(w, "marco@example.com", "12345", R.string.passwordShort);
    assertEquals(-1, w.currentStep);
  }

  @Test
  public void registrationChecksPasswordLengthMailFormatAndMailForAPassword() throws Exception {
    WelcomeSignUpActivity w = welcome();
    fillWizard(w, "Luna");
    assertSnack(w, "luna@example.com", "12345", R.string.passwordShort);
    assertSnack(w, "luna@", "secret1", R.string.mailInvalid);
    assertSnack(w, "", "secret1", R.string.mail_required);
    assertEquals(6, w.currentStep);
    assertNull(server.idOfEmail("luna@example.com"));

    ConnectivityManager cm = (ConnectivityManager) w.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    assertSnack(w, "luna@example.com", "secret1", R.string.noInternetConnection);
    shadowOf(cm).setActiveNetworkInfo(online); // back online, the same tap registers
    assertEquals(MainActivity.class.getName(), clickAndAwaitStart(w, w.binding.nextBtn).getComponent().getClassName());
    assertNotNull(server.idOfEmail("luna@example.com"));
  }

  @Test
  public void aliasDropsForbiddenCharactersAndRejectsOffensiveOrRepeatedText() throws Exception {
    WelcomeSignUpActivity w = welcome();
    click(w.binding.btnMan);
    click(w.binding.nextBtn);
    assertEquals(2, w.currentStep);

    w.binding.aliasET.setText("L<u>n'a;{}");
    assertEquals("Luna", w.binding.aliasET.getText().toString());
    w.binding.aliasET.setText("abcdefghijklmnopqrstuvwxyz0123");
    assertEquals(25, w.binding.aliasET.getText().length());
    w.binding.aliasET.setText("Luna");
    w.binding.aliasET.setText("Luna\ud83d\ude00\ud83d\ude00\ud83d\ude00\ud83d\ude00");
    w.binding.aliasET.setText("Luna\ud83d\ude00\ud83d\ude00\ud83d\ude00\ud83d\ude00\ud83d\ude00");
    assertEquals("Luna", w.binding.aliasET.getText().toString());

    w.binding.aliasET.setText("shithead");
    click(w.binding.nextBtn);
    assertEquals(w.getString(R.string.profanity), snack(w));
    assertEquals("", w.binding.aliasET.getText().toString());
    w.binding.aliasET.setText("Looool");
    click(w.binding.nextBtn);
    assertEquals(w.getString(R.string.repetition), snack(w));
    assertEquals("", w.binding.aliasET.getText().toString());
    w.binding.aliasET.setText("хуйло");
    click(w.binding.nextBtn);
    assertEquals(w.getString(R.string.profanity), snack(w));
    assertEquals("", w.binding.aliasET.getText().toString());
    assertEquals(2, w.currentStep);
  }

  // ------------------------------------------------------------------ helpers

  /** Launches the program as Android does and returns the welcome screen it opens, set up. */
  private WelcomeSignUpActivity welcome() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    Intent next = AppStart.settle(main);
    assertEquals(WelcomeSignUpActivity.class.getName(), next.getComponent().getClassName());
    WelcomeSignUpActivity w = Robolectric.buildActivity(WelcomeSignUpActivity.class, next).setup().get();
    waitFor(() -> w.binding.nextBtn.hasOnClickListeners());
    return w;
  }

  /** Walks the wizard from the start screen to the e-mail and password step. */
  private void fillWizard(WelcomeSignUpActivity w, String alias) {
    tapOnScreen(w.binding.btnWoman);
    assertTrue(w.binding.agePicker.isShown());
    slide(w.binding.agePicker, 18, 60, 27);
    click(w.binding.nextBtn);
    w.binding.aliasET.setText(alias);
    click(w.binding.nextBtn);
    assertTrue(w.binding.genderPreferencesContainer.isShown());
    tapOnScreen(w.binding.btnPreferBoth);
    assertTrue(w.binding.rangeSliderView.isShown());
    slide(w.binding.rangeSliderView, 18, 60, 20);
    slide(w.binding.rangeSliderView, 18, 60, 45);
    click(w.binding.nextBtn);
    assertTrue(w.binding.bioContainer.isShown());
    click(w.binding.leal);
    assertEquals(w.getString(R.string.lbl_leal), w.binding.bioET.getText().toString());
    click(w.binding.nextBtn);
    assertTrue(w.binding.mailET.isShown());
    assertTrue(w.binding.acceptTerms1.isShown());
    assertEquals(6, w.currentStep);
  }

  /** An account registered earlier from this device (as a former install of the app did). */
  private String registerFromThisDevice() throws Exception {
    FormBody form = new FormBody.Builder().add("ag", "30").add("s", "H").add("sb", "M").add("secure", DEVICE)
        .add("m", "old@example.com").add("p", "secret1").add("al", "Oldie").build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/usuario/n").post(form).build()).execute()) {
      assertEquals(200, r.code());
    }
    return server.idOfEmail("old@example.com");
  }

  /** Signs up from the welcome screen on a banned device; returns the ban screen it opens, resumed. */
  private BannedActivity signUpIntoBan() throws Exception {
    WelcomeSignUpActivity w = welcome();
    fillWizard(w, "Newbie");
    Intent next = clickAndAwaitStart(w, w.binding.nextBtn);
    assertEquals(BannedActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Boolean.TRUE, stored().get(UserDataStore.banned));
    BannedActivity banned = Robolectric.buildActivity(BannedActivity.class, next).setup().get();
    waitFor(() -> banned.binding.textView.getText().length() > 0);
    return banned;
  }

  private static void assertLegalScreen(WelcomeSignUpActivity w, View link, Class<? extends Activity> screen, int text) throws Exception {
    link.performClick();
    Intent next = AppStart.settle(w);
    assertEquals(screen.getName(), next.getComponent().getClassName());
    Activity legal = Robolectric.buildActivity(screen, next).setup().get();
    assertTrue(texts(legal.getWindow().getDecorView()).contains(legal.getString(text)));
    legal.findViewById(R.id.btnBack).performClick();
    assertTrue(legal.isFinishing());
  }

  private static void assertSnack(WelcomeSignUpActivity w, String mail, String password, int message) {
    w.binding.mailET.setText(mail);
    w.binding.passwordET.setText(password);
    click(w.binding.nextBtn);
    assertEquals(w.getString(message), snack(w));
    assertFalse(w.binding.spinnerLoading.isShown());
  }

  /** Asserts that the program, started again from the launcher, opens no welcome screen and stays. */
  private static void assertStaysLoggedIn() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
    MainActivity main = controller.get();
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(main).getNextStartedActivity();
      assertTrue("redirected to " + next, next == null || !next.getComponent().getClassName().equals(WelcomeSignUpActivity.class.getName()));
      Thread.sleep(50);
    }
    assertFalse(main.isFinishing());
    controller.pause().stop().destroy();
  }

  private static Preferences stored() {
    return UserDataStore.getInstance(RuntimeEnvironment.getApplication()).preferenceStore.data().blockingFirst();
  }

  private static Intent clickAndAwaitStart(Activity a, View button) throws Exception {
    button.performClick();
    Intent next = AppStart.settle(a);
    assertNotNull("nothing started", next);
    return next;
  }

  /** Clicks and lets the 200 ms step fade run to its end. */
  private static void click(View v) {
    assertTrue(v + " not shown", v.isShown());
    v.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  /** Taps where the view is on screen, as a finger would, and lets the step fade run. */
  private static void tapOnScreen(View v) {
    LoggedInJobs.tap(v);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  /** Touches a slider of the values from..to at the given value, as a finger would. */
  private static void slide(View slider, int from, int to, int value) {
    shadowOf(Looper.getMainLooper()).idle();
    float pad = 16 * slider.getResources().getDisplayMetrics().density;
    float x = pad + (slider.getWidth() - 2 * pad) * (value - from) / (to - from);
    long t = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent e = MotionEvent.obtain(t, t, action, x, slider.getHeight() / 2f, 0);
      assertTrue(slider.dispatchTouchEvent(e));
      e.recycle();
    }
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(30);
    }
    throw new AssertionError("timed out");
  }

  /** The text of the Snackbar the activity shows ("" when none). */
  static String snack(Activity a) {
    return snackIn(a.getWindow().getDecorView());
  }

  private static String snackIn(View v) {
    if (v instanceof Snackbar) return texts(v);
    if (v instanceof ViewGroup) {
      String found = "";
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        String s = snackIn(((ViewGroup) v).getChildAt(i));
        if (!s.isEmpty()) found = s;
      }
      return found;
    }
    return "";
  }

  private static String texts(View v) {
    if (v instanceof TextView) return ((TextView) v).getText().toString();
    StringBuilder b = new StringBuilder();
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
    }
    return b.toString();
  }
}
