/*
 * Handles the result of the suggestion request. Any HTTP response, whatever its code, posts s_2(2,
 * this, context) to the UI thread and closes the response. A network failure shows the error and
 * closes the activity.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.content.Context;

import com.dranenix.dranenix.activity.SendSuggestionActivity;

import java.io.IOException;

public final class SuggestionCallback implements Callback {
    //Final vars
    public final SendSuggestionActivity activity;
    public final Context context;

    @Override
    public void onResponse(Call call, Response response) {
        activity.runOnUiThread(new com.applovin.exoplayer2.m.s_2(2, this, context));
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Unlike onResponse, these calls run directly on OkHttp's callback thread instead of being
        // posted to the UI thread.
        SendSuggestionActivity.showError(activity, activity);
        activity.finish();
    }

    public SuggestionCallback(
            final SendSuggestionActivity activity,
            final Context context
    ) {
        this.activity = activity;
        this.context = context;
    }
}
