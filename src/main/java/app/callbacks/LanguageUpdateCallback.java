/*
 * Handles the result of a language update request by posting one of three UI-thread tasks: one
 * with the language when the code is 200, another for any other code, and a third for a network
 * failure. The response is closed after the task is posted.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.dranenix.dranenix.activity.SettingsActivity;


import java.io.IOException;

public final class LanguageUpdateCallback implements Callback {
	public final SettingsActivity activity;
	public final String language;

	public LanguageUpdateCallback(SettingsActivity activity, String language) {
		this.activity = activity;
		this.language = language;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		activity.runOnUiThread(new com.appodeal.ads.utils.u_2(this, 8));
	}

	@Override
	public void onResponse(Call call, Response response) {
		if(response.code() == 200) {
			activity.runOnUiThread(new com.applovin.exoplayer2.b.f0_2(6, this, language));
		} else {
			activity.runOnUiThread(new com.appodeal.ads.f3_2(this, 7));
		}
		response.close();
	}
}
