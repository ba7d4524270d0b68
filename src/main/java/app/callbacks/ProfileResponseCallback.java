package app.callbacks;

import android.app.Activity;

import com.dranenix.dranenix.activity.FullProfileActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class ProfileResponseCallback implements Callback {
	public final FullProfileActivity activity;

	public ProfileResponseCallback(FullProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call call, Response response) {
		if(response.code() == 200) {
			final ResponseBody body = response.body();
			// A 200 with no body does nothing, and a failed body read posts the error runnable.
			if(body != null) {
				try {
					final String string = body.string();
					activity.runOnUiThread(new com.criteo.publisher.advancednative.s_2(2, this, string));
				} catch (IOException ignored) {
					activity.runOnUiThread(new com.applovin.exoplayer2.a.d1_2(this, 3));
				}
			}
		} else {
			activity.runOnUiThread(new com.applovin.exoplayer2.a.d1_2(this, 3));
			// Any non-200 status posts the error runnable. A 404 also finishes the screen with
			// RESULT_CANCELED and "error" = 404.
			if(response.code() == 404) {
				activity.resultIntent.putExtra("error", 404);
				activity.setResult(Activity.RESULT_CANCELED, activity.resultIntent);
				activity.finish();
			}
		}
		// The response is closed on every onResponse path, while onFailure posts the error runnable.
		response.close();
	}

	@Override
	public void onFailure(Call call, IOException e) {
		activity.runOnUiThread(new com.applovin.exoplayer2.a.d1_2(this, 3));
	}
}
