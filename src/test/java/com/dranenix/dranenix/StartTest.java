package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;


import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start, as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void withNoStoredSessionTheLauncherOpensTheWelcomeScreenAndFinishes() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    Intent next = AppStart.settle(main);
    assertNotNull("MainActivity started nothing", next);
    assertEquals(WelcomeSignUpActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(main.isFinishing());
  }
}
