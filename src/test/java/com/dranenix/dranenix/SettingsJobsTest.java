package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenix.dranenix.activity.BlockedUsersActivity;
import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SendSuggestionActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.session.UserDataStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The settings jobs, each from the launcher with a stored session (main screen, own
 * avatar, settings) through the screens' own controls, against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends LoggedInJobs {

  // ------------------------------------------------------------------ jobs

  @Test
  public void aliasAndBioGoToTheBackendAndTheSessionWhileATooYoungAgeIsRefused() throws Exception {
    SettingsActivity s = settings();
    assertEquals("Me", s.binding.aliasET.getText().toString());
    assertEquals("rev 0.1.0", s.binding.version.getText().toString());
    s.binding.ageET.setText("15");
    s.binding.aliasET.setText("Moon");
    s.binding.bioET.setText("I like tea");
    assertTrue(s.binding.update.isEnabled());
    s.binding.update.performClick();
    assertEquals("18 - 99", SignUpJobsTest.snack(s));

    waitFor(() -> "Moon".equals(stored(UserDataStore.alias)) && "I like tea".equals(stored(UserDataStore.bio)));
    assertEquals("Moon", server.field(me, "alias"));
    assertEquals("I like tea", server.field(me, "bio"));
    assertEquals("25", server.field(me, "edad"));
    assertEquals(25, storedInt(UserDataStore.age));
  }

  @Test
  public void aPhotoTakenInTheCameraEditorBecomesTheProfilePhoto() throws Exception {
    shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    SettingsActivity s = settings();
    s.binding.newPhoto.performClick();
    Intent toCamera = shadowOf(s).getNextStartedActivityForResult().intent;
    TakePicActivity2 camera = follow(toCamera, TakePicActivity2.class);
    waitFor(() -> camera.songListAdapter != null);
    tap(camera.binding.btnTakePhoto);
    waitFor(() -> camera.pictureReady);
    camera.binding.btnPublish.performClick();
    assertTrue(camera.isFinishing());
    shadowOf(s).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

    waitFor(() -> !"N".equals(server.field(me, "foto")));
    String colour = shadowOf(camera).getResultIntent().getStringExtra("dominant");
    assertEquals(colour.replace("#", ""), server.field(me, "foto"));
    assertEquals(colour, stored(UserDataStore.photo));

    s.binding.deletePhoto.performClick(); // then deleted: no photo on the backend, in the session or for the main screen
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> "N".equals(stored(UserDataStore.photo)));
    assertEquals("N", server.field(me, "foto"));
    assertEquals(600, shadowOf(s).getResultCode());
    assertEquals("N", shadowOf(s).getResultIntent().getStringExtra("pic"));
  }

  @Test
  public void theSwitchesShowAndStoreEachChoiceAndTheLanguageIsSentAndApplied() throws Exception {
    store.setBool(UserDataStore.settingSaveChat, true);
    SettingsActivity s = settings();
    assertTrue(s.binding.saveMessagesSW.isChecked());
    s.binding.saveMessagesSW.performClick();
    assertFalse(storedBool(UserDataStore.settingSaveChat));
    assertEquals(600, shadowOf(s).getResultCode());
    assertFalse(shadowOf(s).getResultIntent().getBooleanExtra("save", true));

    boolean newUsers = s.binding.newUserNotificationSW.isChecked();
    s.binding.newUserNotificationSW.performClick();
    assertEquals(!newUsers, storedBool(UserDataStore.settingNewUser));

    assertTrue(s.binding.receiveMailsSW.isChecked());
    s.binding.receiveMailsSW.performClick();
    waitFor(() -> s.binding.receiveMailsSW.isEnabled());
    assertEquals("N", server.field(me, "mailing"));
    assertFalse(storedBool(UserDataStore.settingMailing));

    s.binding.changeLanguage.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
    waitFor(s::isFinishing);
    assertEquals("es", server.field(me, "idioma"));
    assertEquals("es", s.getResources().getConfiguration().locale.getLanguage());
    assertEquals(SettingsActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void changePasswordShowsAMismatchThenTheNewPasswordLogsIn() throws Exception {
    SettingsActivity s = settings();
    s.binding.changePassword.performClick();
    ChangePasswordActivity c = follow(shadowOf(s).getNextStartedActivity(), ChangePasswordActivity.class);
    c.binding.passwordInput.setText("12345");
    c.binding.submitButton.performClick();
    assertEquals(c.getString(R.string.passwordShort), SignUpJobsTest.snack(c));
    c.binding.passwordInput.setText("newpass1");
    c.binding.passwordRepeatInput.setText("newpass2");
    c.binding.submitButton.performClick();
    assertEquals(c.getString(R.string.passwordNotEqual), SignUpJobsTest.snack(c));

    c.binding.passwordRepeatInput.setText("newpass1");
    c.binding.submitButton.performClick();
    waitFor(c::isFinishing);
    assertEquals(1, login("newpass1"));
    assertEquals(0, login("pw123456"));
  }

  @Test
  public void blockedUsersListsBothAndUnblockingOneKeepsTheOther() throws Exception {
    store.setString(UserDataStore.blocked, "[{\"userId\":\"u1\",\"alias\":\"Ana\"},{\"userId\":\"u2\",\"alias\":\"Bob\"}]");
    SettingsActivity s = settings();
    s.binding.blocked.performClick();
    ActivityController<BlockedUsersActivity> screen = Robolectric.buildActivity(BlockedUsersActivity.class, shadowOf(s).getNextStartedActivity()).setup();
    BlockedUsersActivity b = screen.get();
    RecyclerView list = b.findViewById(R.id.blockedList);
    waitFor(() -> laidOut(list, 2));
    assertTrue(texts(list).containsAll(List.of("Ana", "Bob")));

    tap(list.getChildAt(0));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> laidOut(list, 1));
    assertTrue(texts(list).contains("Bob"));
    screen.pause();
    waitFor(() -> !stored(UserDataStore.blocked).contains("Ana"));
    assertTrue(stored(UserDataStore.blocked).contains("u2"));
  }

  @Test
  public void closeSessionEndsTheKeyOnTheBackendAndSignsOut() throws Exception {
    signOutThrough(settings().binding.closeSession);
    assertNull(server.keyOf(me));
    assertEquals(me, server.idOfEmail("me@x.io"));
  }

  @Test
  public void deleteAccountRemovesItOnTheBackendAndSignsOut() throws Exception {
    signOutThrough(settings().binding.deleteAccount);
    assertNull(server.idOfEmail("me@x.io"));
  }

  @Test
  public void aSuggestionIsSentWithTheUserAndTheScreenCloses() throws Exception {
    SettingsActivity s = settings();
    s.binding.openSuggestion.performClick();
    SendSuggestionActivity g = follow(shadowOf(s).getNextStartedActivityForResult().intent, SendSuggestionActivity.class);
    g.binding.suggestionInput.setText("More stickers");
    g.binding.button.performClick();
    waitFor(g::isFinishing);
    assertEquals(List.of(List.of(me, "More stickers")), server.suggestions());
  }

  // ------------------------------------------------------------------ rules

  @Test
  public void aShoutedBioIsLoweredAnOffensiveAliasIsPutBackAndTheGenderWantedIsSent() throws Exception {
    SettingsActivity s = settings();
    s.binding.bioET.setText("HELLO THERE");
    s.binding.aliasET.setText("shithead");
    s.binding.update.performClick();
    assertEquals(s.getString(R.string.profanity), SignUpJobsTest.snack(s));
    assertEquals("Me", s.binding.aliasET.getText().toString());
    waitFor(() -> "hello there".equals(stored(UserDataStore.bio)));
    assertEquals("hello there", server.field(me, "bio"));
    assertEquals("Me", server.field(me, "alias"));

    s.binding.spinner.setSelection(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(s.binding.update.isEnabled());
    s.binding.update.performClick();
    waitFor(() -> "H".equals(stored(UserDataStore.genderPref)));
    assertEquals("H", server.field(me, "busca"));
  }

  // ------------------------------------------------------------------ helpers

  /** The main screen from the launcher, its own avatar tapped: the settings screen, loaded. */
  private SettingsActivity settings() throws Exception {
    MainActivity a = launch();
    a.binding.avatarImage.performClick();
    SettingsActivity s = follow(shadowOf(a).getNextStartedActivityForResult().intent, SettingsActivity.class);
    waitFor(() -> s.binding.version.getText().toString().startsWith("rev"));
    return s;
  }

  /** Taps the settings button, says yes in its dialog: the screen closes signed out (999), the session cleared. */
  private void signOutThrough(View button) throws Exception {
    Activity s = (Activity) button.getContext();
    button.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(s::isFinishing);
    assertEquals(999, shadowOf(s).getResultCode());
    waitFor(() -> stored(UserDataStore.userId) == null);
  }

  /** Logs in on the backend as the welcome screen does; the reply's "valid" (1 ok, 0 wrong password). */
  private int login(String password) throws Exception {
    FormBody form = new FormBody.Builder().add("m", "me@x.io").add("p", password).build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/usuario/l").post(form).build()).execute()) {
      return r.body().string().contains("\"valid\":1") ? 1 : 0;
    }
  }
}
