package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class ResponseStringCallback implements Callback {
    public final MainActivity activity;

    public ResponseStringCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A 200 with a body posts the body text. Any other outcome, including a 200 with no body,
     * posts the status code.
     */
    @Override public final void onResponse(final Call call, final Response response) {
        int code = response.code();
        ResponseBody body = response.body();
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
    @Override public final void onFailure(Call call, IOException e) { /* NOOP */ }
}
