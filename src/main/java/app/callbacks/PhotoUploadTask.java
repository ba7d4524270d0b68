/*
 * When the network state reports status 1, it builds a multipart form POST to the site domain's
 * /usuario/af path with the user id, token, caption, full image and thumbnail, and enqueues it on
 * the activity's OkHttp client, with ProfilePicUploadCallback handling the reply. Any other status
 * shows the no-internet message and disables the photo view, caption input and upload button. The
 * preview bitmap and raw bytes are not sent; they go only to the callback.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a profile picture and its thumbnail, or disables the picture
 * controls when there is no connection.
 */
public final class PhotoUploadTask implements Runnable {

	public final SettingsActivity activity;
	public final String caption;
	public final Bitmap preview;
	public final byte[] imageBytes;
	public final RequestBody fullImage;
	public final RequestBody thumbImage;

	public PhotoUploadTask(SettingsActivity activity, String caption, Bitmap preview,
						   byte[] imageBytes, RequestBody fullImage, RequestBody thumbImage) {
		this.activity = activity;
		this.caption = caption;
		this.preview = preview;
		this.imageBytes = imageBytes;
		this.fullImage = fullImage;
		this.thumbImage = thumbImage;
	}

	@Override
	public void run() {
		byte[] imageBytes = this.imageBytes;
		if (SessionStore.getNetworkState(activity.context).status == 1) {
			String url = activity.getString(R.string.site_domain) + "/usuario/af";
			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.setType(MultipartBody.FORM);
			builder.addFormDataPart("i", activity.userId);
			builder.addFormDataPart("k", activity.userToken);
			builder.addFormDataPart("c", caption);
			// Each file name reads the clock on its own, so the two names can differ by a
			// millisecond, e.g. 1000.webp and 1001_thumb.webp.
			builder.addFormDataPart(
					"p",
					System.currentTimeMillis() + ".webp",
					fullImage);
			builder.addFormDataPart(
					"t",
					System.currentTimeMillis() + "_thumb.webp",
					thumbImage);
			MultipartBody body = builder.build();
			Request.Builder builder1 = new Request.Builder();
			builder1.url(url);
			builder1.method("POST", body);
			Request request = builder1.build();
			OkHttpClient httpClient = activity.httpClient;
			// enqueue returns at once; the reply is delivered to the callback on an OkHttp worker
			// thread, not on this one.
			httpClient.newCall(request)
					.enqueue(new ProfilePicUploadCallback(activity, preview, caption, imageBytes));
		} else {
			activity.showNoInternet();
			// Nothing in this task enables these controls again.
			activity.binding.profilePhotoView.setEnabled(false);
			activity.binding.captionInput.setEnabled(false);
			activity.binding.uploadButton.setEnabled(false);
		}
	}
}
