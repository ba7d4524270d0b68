/*
 * OkHttp callback for a token upload. On an HTTP 200 response it saves key under
 * UserDataStore.fcmTokenServer; any other status, and any network failure, leaves that value
 * unchanged.
 */
package app.messaging;

import java.io.IOException;

import app.session.UserDataStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StatusCallback implements Callback {
  public final UserDataStore listener;
  public final String key;

  public StatusCallback(UserDataStore listener, String key) {
    this.listener = listener;
    this.key = key;
  }

  @Override
  public void onFailure(Call call, IOException exception) {}

  @Override
  public void onResponse(Call call, Response response) {
    // Only exactly 200 counts as success; other 2xx codes are not recorded.
    if (response.code() == 200) {
      listener.setString(UserDataStore.fcmTokenServer, key);
    }
    // OkHttp expects each Response to be closed so its connection is released.
    response.close();
  }
}
