package com.dranenix.dranenix.activity;

import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

public final class NoOpCallback implements HttpCallback {  // Callback that only closes the response
    @Override
    public final void onFailure(IOException e) {}
    @Override
    public final void onResponse(HttpResponse response) { response.close(); }
}
