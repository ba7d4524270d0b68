/*
 * OkHttp callback for a GIF search request. On a 200 response it parses the JSON body, collects
 * the tinygif URL of each entry under results, and hands the list to a task on the UI thread; read
 * or parse errors and network failures post a separate UI-thread task instead. Every response,
 * whatever its code, then posts UiTask kind 0 to hide the GIF progress and show the list, and is
 * closed.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GifSearchCallback2 implements Callback {

	public final MainActivity activity;

	public GifSearchCallback2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call call, IOException exc) {
		// Catch errors or timeouts
		activity.runOnUiThread(new androidx.activity.m_2(this, 3));
		return;
	}

	@Override
	public void onResponse(Call call, Response response) {
		// Non-200 codes skip parsing and fall straight through to the common UiTask and close
		// below.
		if (response.code() == 200) {
			// Read response body and get all images
			try {
				ResponseBody responseBody = response.body();
				// A null body posts nothing extra; only the common UiTask runs.
				if (responseBody != null) {
					ArrayList<String> tinygifs = new ArrayList<String>();
					JSONObject jsonObject = new JSONObject(responseBody.string());
					JSONArray jsonArray = jsonObject.getJSONArray("results");
					// A missing media_formats or tinygif key in any entry throws JSONException,
					// which drops the whole list, not just that entry.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject gifData = jsonArray.getJSONObject(i);
						JSONObject mediaFormats = gifData.getJSONObject("media_formats");
						JSONObject tinyImage = mediaFormats.getJSONObject("tinygif");
						String tinyUrl = tinyImage.getString("url");
						tinygifs.add(tinyUrl);
					}
					activity.runOnUiThread(new com.applovin.exoplayer2.d.d0_2(2, this, tinygifs));
				}
			} catch (IOException | JSONException exc1) {
				activity.runOnUiThread(new androidx.activity.m_2(this, 3));
			}
		}
		activity.runOnUiThread(new UiTask(this, 0));
		response.close();
		return;
	}
}
