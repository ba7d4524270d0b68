/*
 * OkHttp callback for requests whose outcome is ignored: failures are dropped, and any response
 * received is closed without being read.
 */
package com.dranenix.dranenix.activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class NoOpCallback implements Callback {  // Callback that only closes the response
    @Override
    public final void onFailure(Call call, IOException e) {}
    @Override
    public final void onResponse(Call call, Response response) { response.close(); }
}
