package com.dranenix.dranenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/**
 * The program's start, run on Robolectric as its host: starts the replacement backend on the port
 * of R.string.site_domain, launches the manifest's launcher activity with the MAIN/LAUNCHER intent,
 * lets the main looper settle, follows each activity the app starts, then prints the activity on
 * screen with its visible texts and saves target/screen.png. With -Dlogin=email:password the
 * account (and three other members to discover) exist on the backend and the user logs in on the
 * welcome screen's e-mail form. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AppStart {

  @Test
  public void start() throws Exception {
    String site = RuntimeEnvironment.getApplication().getString(R.string.site_domain);
    Backend server = Backend.start(Uri.parse(site).getPort());
    String login = System.getProperty("login");
    if (login != null) {
      server.createUser("Ana", "ana@example.com", "secret1", "M", 24);
      server.createUser("Bruno", "bruno@example.com", "secret1", "H", 31);
      server.createUser("Carla", "carla@example.com", "secret1", "M", 28);
      server.createUser("Me", login.split(":")[0], login.split(":")[1], "H", 30);
    }
    try {
      Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      Activity shown = null;
      for (int hops = 0; intent != null && hops < 5; hops++) {
        System.out.println("Launching " + intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        intent = settle(activity);
        if (intent == null && login != null && activity instanceof WelcomeSignUpActivity) {
          intent = logIn((WelcomeSignUpActivity) activity, login.split(":")[0], login.split(":")[1]);
          login = null;
        }
        if (!activity.isFinishing()) shown = activity;
      }
      if (shown == null) return;
      settle(shown);
      System.out.println("On screen: " + shown.getClass().getName());
      View root = shown.getWindow().getDecorView();
      printTexts(root);
      save(root);
    } finally {
      server.stop();
    }
  }

  /** The user's part on the welcome screen: the e-mail form, filled in and sent. */
  private static Intent logIn(WelcomeSignUpActivity welcome, String mail, String password) throws InterruptedException {
    System.out.println("Logging in as " + mail);
    welcome.binding.passwordLogin.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    welcome.binding.mailET.setText(mail);
    welcome.binding.passwordET.setText(password);
    welcome.binding.nextBtn.performClick();
    return settle(welcome);
  }

  private static void save(View root) {
    try {
      Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      new File("target").mkdirs();
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Saved target/screen.png");
    } catch (Throwable t) {
      System.out.println("No screenshot: " + t);
    }
  }

  /** Runs the main looper while background work posts to it; returns the intent the app started next. */
  static Intent settle(Activity activity) throws InterruptedException {
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        shadowOf(Looper.getMainLooper()).idle();
        return next;
      }
      Thread.sleep(50);
    }
    return null;
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
  }
}
