package app.callbacks;

import com.appodeal.ads.utils.u_2;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import http.HttpCallback;
import http.HttpResponse;

/**
 * Failures are ignored. A 200 response posts work to the UI thread, and every response is closed.
 */
public final class ResponseCloseCallback implements HttpCallback {

    public final MainActivity activity;

    public ResponseCloseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) {
        if (response.code == 200) {
            activity.runOnUiThread(new u_2(this, 7));
        }
        response.close();
    }
}
