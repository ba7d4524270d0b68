/*
 * Reports the result of a settings request to the settings screen on its UI thread: status 200
 * runs SettingsSavedTask with the enabled flag, other statuses run DispatchRunnable kind 3, and
 * network failure runs UiErrorRunnable kind 2.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.app.Activity;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.dispatch.DispatchRunnable;
import app.tasks.UiErrorRunnable;

import java.io.IOException;

public final class SettingsRequestCallback2 implements Callback {

  public final SettingsActivity activity;
  /**
   * Passed unchanged to SettingsSavedTask when the request succeeds.
   */
  public final boolean enabled;

  public SettingsRequestCallback2(SettingsActivity activity, boolean enabled) {
    this.activity = activity;
    this.enabled = enabled;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    activity.runOnUiThread(new UiErrorRunnable(this, 2));
  }

  @Override
  public void onResponse(Call call, Response response) {
    if (response.code() == 200) {
      Activity a = activity;
      a.runOnUiThread(new SettingsSavedTask(this, enabled));
    } else {
      activity.runOnUiThread(new DispatchRunnable(this, 3));
    }
    // The response is closed on both the success and the error path.
    response.close();
  }
}
