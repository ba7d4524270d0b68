/*
 * Closes each response of the /chats/cv call made for stickers so its connection is released;
 * failures are ignored.
 */
package com.dranenix.dranenix.firebase;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class ResponseCloserD implements Callback {
    @Override
    public final void onFailure(Call call, IOException e) {
        //Failures are ignored
    }

    @Override
    public final void onResponse(Call call, Response resp) {
        resp.close();
    }
}
