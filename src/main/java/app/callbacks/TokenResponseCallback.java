package app.callbacks;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

/**
 * Records the token as sent to the server only after a confirmed upload.
 */
public final class TokenResponseCallback implements HttpCallback {
  public final MainActivity activity;
  public final String token;

  public TokenResponseCallback(final MainActivity activity, final String token) {
    this.activity = activity;
    this.token = token;
  }

  @Override
  public final void onResponse(final HttpResponse httpResponse) {
    // The token is stored only on status 200. Any other status, or a failure, leaves the stored
    // value unchanged, so it can be sent again.
    if (httpResponse.code == 200) {
      this.activity.preferences.putString(UserDataStore.fcmTokenServer, this.token);
    }
    // Closed on every status, not only on success.
    httpResponse.close();
  }

  @Override
  public final void onFailure(final IOException ex) {
  }
}
