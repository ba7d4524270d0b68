package app.callbacks;

import com.dranenix.dranenix.activity.FullProfileActivity;

import java.io.IOException;

import handlers.UiTask;
import http.HttpCallback;
import http.HttpResponse;

public final class FullProfileCallback implements HttpCallback {

  public final FullProfileActivity activity;

  public FullProfileCallback(FullProfileActivity activity) {
    this.activity = activity;
  }

  /**
   * Network failures are ignored and the user gets no feedback.
   */
  @Override
  public void onFailure(IOException e) {}

  @Override
  public void onResponse(HttpResponse response) {
    // Only code 200 posts UI task 2. Other codes just close the response.
    if (response.code == 200) {
      activity.runOnUiThread(new UiTask(this, 2));
    }
    response.close();
  }
}
