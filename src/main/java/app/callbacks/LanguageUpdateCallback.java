package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

/**
 * Handles the server reply to a language change. Every outcome is posted to the UI thread.
 */
public final class LanguageUpdateCallback implements HttpCallback {
	public final SettingsActivity activity;
	public final String language;

	public LanguageUpdateCallback(SettingsActivity activity, String language) {
		this.activity = activity;
		this.language = language;
	}

	@Override
	public void onFailure(IOException e) {
		activity.runOnUiThread(new com.appodeal.ads.utils.u_2(this, 8));
	}

	@Override
	public void onResponse(HttpResponse response) {
		// Only a 200 passes the language on. Any other code takes the failure path.
		if(response.statusCode == 200) {
			activity.runOnUiThread(new com.applovin.exoplayer2.b.f0_2(6, this, language));
		} else {
			activity.runOnUiThread(new com.appodeal.ads.f3_2(this, 7));
		}
		// The response is closed on every path through onResponse.
		response.close();
	}
}
