/*
 * An OkHttp callback that ignores failures and, on an HTTP 200 response, posts a follow-up
 * runnable to the main activity's UI thread. Every delivered response is closed afterwards,
 * whatever its code, which releases its connection.
 */
package app.callbacks;

import com.appodeal.ads.utils.u_2;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCloseCallback implements Callback {

    public final MainActivity activity;

    public ResponseCloseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            activity.runOnUiThread(new u_2(this, 7));
        }
        response.close();
    }
}
