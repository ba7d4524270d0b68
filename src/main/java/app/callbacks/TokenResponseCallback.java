/*
 * Stores the FCM token under fcmTokenServer only when the server answers 200. Other codes and
 * network failures leave the stored value unchanged.
 */
package app.callbacks;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class TokenResponseCallback implements Callback {
  public final MainActivity activity;
  public final String token;

  public TokenResponseCallback(final MainActivity activity, final String token) {
    this.activity = activity;
    this.token = token;
  }

  @Override
  public final void onResponse(final Call call, final Response httpResponse) {
    if (httpResponse.code() == 200) {
      this.activity.preferences.setString(UserDataStore.fcmTokenServer, this.token);
    }
    // Closing the response releases its body and connection whether or not the code was 200.
    httpResponse.close();
  }

  @Override
  public final void onFailure(final Call call, final IOException ex) {
  }
}
