/*
 * Handles the GIF list reply. A 200 reply is parsed as JSON, and each entry of its results array
 * yields its media_formats.tinygif.url. The collected list is posted to the main activity's UI
 * thread. A network failure, or a read or parse error, posts a different runnable instead.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GifSearchCallback implements okhttp3.Callback {

    public final MainActivity activity;

    public GifSearchCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ignored) {
        activity.runOnUiThread(new androidx.activity.b_2(this, 5));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {

        // Any other status posts nothing; the response is still closed below.
        if (response.code() == 200) {

            try {

                if (response.body() != null) {

                    final JSONObject object = new JSONObject(response.body().string());
                    final JSONArray array = object.getJSONArray("results");
                    final List<String> images = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        // A result that lacks any of these keys throws JSONException, which drops
                        // the whole list and takes the failure path.
                        images.add(array.getJSONObject(i).getJSONObject("media_formats").getJSONObject("tinygif").getString("url"));
                    }

                    activity.runOnUiThread(new a0.j_2(4, this, images));

                }

            } catch (IOException | JSONException ignored) {
                activity.runOnUiThread(new androidx.activity.b_2(this, 5));
            }

        }

        // The response is closed for every status code once the try ends normally or with a caught
        // exception.
        response.close();

    }

}
