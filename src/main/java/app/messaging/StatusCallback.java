package app.messaging;

import java.io.IOException;

import app.session.UserDataStore;

import http.HttpCallback;
import http.HttpResponse;

/**
 * Stores key under fcmTokenServer only on a 200 response; any other code, or a failure, leaves the
 * stored value as it was.
 */
public final class StatusCallback implements HttpCallback {
  public final UserDataStore listener;
  public final String key;

  public StatusCallback(UserDataStore listener, String key) {
    this.listener = listener;
    this.key = key;
  }

  @Override
  public void onFailure(IOException exception) {}

  @Override
  public void onResponse(HttpResponse response) {
    if (response.code == 200) {
      listener.setString(UserDataStore.fcmTokenServer, key);
    }
  }
}
