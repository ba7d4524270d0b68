/*
 * Runs after a Realm transaction succeeds and sends the image at imageUri to the server as a
 * multipart POST. The form carries the activity's user id and auth token plus this message's
 * token, timestamp, user id, reason and location id. The server's answer is handled asynchronously
 * by an UploadResponseCallback built from the same values. If the image part cannot be built, the
 * same kind of callback goes instead to an AudioSendFallbackRunnable on the UI thread.
 */
package app.callbacks;

import android.net.Uri;

import app.util.ImagePart;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

public final class PhotoUploadSuccess implements Realm.Transaction.OnSuccess {

    public final MainActivity activity;
    public final Uri imageUri;
    public final String token;
    public final long timestamp;
    public final String userId;
    public final String reason;
    public final String locationId;
    public final String nickname;
    public final String mail;
    public final String phone;

    public PhotoUploadSuccess(MainActivity activity, Uri imageUri, String token, long timestamp, String userId, String reason, String locationId, String nickname, String mail, String phone) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.token = token;
        this.timestamp = timestamp;
        this.userId = userId;
        this.reason = reason;
        this.locationId = locationId;
        this.nickname = nickname;
        this.mail = mail;
        this.phone = phone;
    }

    @Override
    public final void onSuccess() {
        final String url = activity.getString(R.string.site_domain) + "/chats/ea";
        // An IOException while building the request marks the message failed, as a failed upload
        // does. Nothing is sent and isBusy is left unchanged.
        try {
            final MediaType fileMediaType = MediaType.get("application/octet-stream");
            // The image is read through the content resolver, so imageUri can be a content URI
            // rather than a file path; the part is labelled as generic binary data, not as an
            // image type.
            final ImagePart filePart = new ImagePart(fileMediaType, activity.context.getContentResolver(), imageUri);
            final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("i", activity.userId);
            multipartBuilder.addFormDataPart("k", activity.authToken);
            multipartBuilder.addFormDataPart("d", token);
            multipartBuilder.addFormDataPart("t", String.valueOf(timestamp));
            multipartBuilder.addFormDataPart("uid", userId);
            multipartBuilder.addFormDataPart("r", reason);
            multipartBuilder.addFormDataPart("l", locationId);
            // The part's file name is the current time in milliseconds, so two uploads of the same
            // image get different names unless they start in the same millisecond.
            multipartBuilder.addFormDataPart("a", System.currentTimeMillis() + "", filePart);
            final MultipartBody multipart = multipartBuilder.build();
            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", multipart);
            final Request req = requestBuilder.build();
            // isBusy is raised only once the request has been built; enqueue returns at once, and
            // the result arrives later on an OkHttp worker thread through the callback.
            activity.isBusy.set(true);
            final UploadResponseCallback callback = new UploadResponseCallback(activity, token, nickname, mail, phone, timestamp, userId, locationId);
            activity.httpClient.newCall(req).enqueue(callback);
        }
        catch (IOException fex) {
            final UploadResponseCallback callback = new UploadResponseCallback(activity, token, nickname, mail, phone, timestamp, userId, locationId);
            // The fallback is posted to the UI thread with the token, contact fields, timestamp
            // and user id; the location id reaches it only through the callback.
            activity.runOnUiThread(new AudioSendFallbackRunnable(callback, token, nickname, mail, phone, timestamp, userId));
        }
    }
}
