package app.callbacks;

import android.graphics.Bitmap;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import http.ContentBody;
import http.HttpClient;
import http.HttpRequest;
import http.MultipartBody;
import http.RequestBody;
import network.HttpClientHelper;
import store.SessionStore;

/**
 * Uploads a profile picture and its thumbnail, or disables the picture
 * controls when there is no connection.
 */
public final class PhotoUploadTask implements Runnable {

	public final SettingsActivity activity;
	public final String caption;
	public final Bitmap preview;
	public final byte[] imageBytes;
	public final ContentBody fullImage;
	public final ContentBody thumbImage;

	public PhotoUploadTask(SettingsActivity activity, String caption, Bitmap preview,
						   byte[] imageBytes, RequestBody fullImage, RequestBody thumbImage) {
		this.activity = activity;
		this.caption = caption;
		this.preview = preview;
		this.imageBytes = imageBytes;
		// The constructor accepts any RequestBody, but anything that is not a ContentBody throws
		// ClassCastException here.
		this.fullImage = (ContentBody) fullImage;
		this.thumbImage = (ContentBody) thumbImage;
	}

	@Override
	public void run() {
		SettingsActivity activity = this.activity;
		String caption = this.caption;
		Bitmap preview = this.preview;
		byte[] imageBytes = this.imageBytes;
		ContentBody fullImage = this.fullImage;
		ContentBody thumbImage = this.thumbImage;
		// Only session state 1 sends the upload. Any other state shows the offline message and
		// disables the picture controls.
		if (SessionStore.get(activity.context).state == 1) {
			String url = activity.getString(R.string.site_domain) + "/usuario/af";
			MultipartBody.MultipartBuilder builder = new MultipartBody.MultipartBuilder();
			builder.setType(MultipartBody.FORM);
			builder.addPart("i", activity.userId);
			builder.addPart("k", activity.userToken);
			builder.addPart("c", caption);
			// Each file name reads the clock separately, for example <millis>.webp and
			// <millis>_thumb.webp. The two values can differ by a millisecond.
			builder.addFilePart(
					"p",
					System.currentTimeMillis() + ".webp",
					fullImage);
			builder.addFilePart(
					"t",
					System.currentTimeMillis() + "_thumb.webp",
					thumbImage);
			MultipartBody body = builder.build();
			HttpRequest.HttpRequestBuilder builder1 = new HttpRequest.HttpRequestBuilder();
			builder1.url(url);
			builder1.method("POST", body);
			HttpRequest request = builder1.build();
			HttpClient httpClient = activity.httpClient;
			// The call is enqueued and returns at once. Preview, caption and bytes go to the
			// callback so it can update the screen when the response arrives.
			HttpClientHelper.newCall(httpClient, httpClient, request, false)
					.enqueue(new ProfilePicUploadCallback(activity, preview, caption, imageBytes));
		} else {
			// Nothing in this class turns these controls back on.
			activity.showNoInternet();
			activity.binding.profilePhotoView.setEnabled(false);
			activity.binding.captionInput.setEnabled(false);
			activity.binding.uploadButton.setEnabled(false);
		}
	}
}
