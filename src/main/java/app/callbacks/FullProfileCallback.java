/*
 * Handles the HTTP reply for the full profile screen: a 200 status posts UiTask kind 2 to the
 * activity's UI thread, while other statuses and network failures do nothing.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.FullProfileActivity;

import java.io.IOException;

import handlers.UiTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FullProfileCallback implements Callback {

  public final FullProfileActivity activity;

  public FullProfileCallback(FullProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call call, IOException e) {}

  @Override
  public void onResponse(Call call, Response response) {
    if (response.code() == 200) {
      activity.runOnUiThread(new UiTask(this, 2));
    }
    // The response is closed whatever the status, which releases its connection.
    response.close();
  }
}
