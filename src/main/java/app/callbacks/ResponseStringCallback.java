package app.callbacks;

import app.http.HttpCallback;
import app.http.HttpResponse;
import app.http.HttpResponseBody;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class ResponseStringCallback implements HttpCallback {
    public final MainActivity activity;

    public ResponseStringCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A 200 with a body posts the body text. Any other outcome, including a 200 with no body,
     * posts the status code.
     */
    @Override public final void onResponse(final HttpResponse response) {
        int code = response.code;
        HttpResponseBody body = response.body;
        if (code == 200 && body != null) {
            try {
                final String url = body.string();
                activity.runOnUiThread(new com.criteo.publisher.advancednative.s_2(5, this, url));
            } catch (IOException e) { /* NOOP */ }
        } else {
            activity.runOnUiThread(new UiUpdateTask(code, 1, this));
        }

        // Closed on every path, including after a failed read.
        response.close();
    }

    /**
     * Network failures give no feedback.
     */
    @Override public final void onFailure(IOException e) { /* NOOP */ }
}
