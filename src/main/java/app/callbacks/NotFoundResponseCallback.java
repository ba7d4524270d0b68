/*
 * An OkHttp callback for a request on path. Both outcomes clear the activity's isBusy flag, and
 * only an HTTP 404 posts a ResponseRunnable carrying the path to the UI thread.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import dispatch.ResponseRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class NotFoundResponseCallback implements Callback {
  public final MainActivity activity;
  public final String path;

  public NotFoundResponseCallback(final MainActivity activity, final String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public final void onFailure(final Call call, final IOException ex) {
    this.activity.isBusy.set(false);
  }

  @Override
  public final void onResponse(final Call call, final Response httpResponse) {
    this.activity.isBusy.set(false);
    if (httpResponse.code() == 404) {
      this.activity.runOnUiThread(new ResponseRunnable(4, this, this.path));
    }
    // Closed on every response so the connection is released back to the pool.
    httpResponse.close();
  }
}
