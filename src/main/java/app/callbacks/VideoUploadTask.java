/*
 * Runs after a Realm transaction succeeds and uploads a video with its thumbnail as a multipart
 * POST to "/chats/ev". Both files are read through the content resolver, and the form fields carry
 * the session and message data. `StickerUploadCallback` handles the reply. If a body cannot be
 * built, a `VideoSendTask` wrapping a fresh `StickerUploadCallback` with the same data is posted
 * to the UI thread.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Log;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.File;
import java.io.IOException;

import io.realm.Realm;
import app.util.ImagePart;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class VideoUploadTask implements Realm.Transaction.OnSuccess {
    public final MainActivity mainActivity;
    public final String videoPath;
    public final String thumbPath;
    public final String chatId;
    public final String caption;
    public final String messageType;
    public final String uid;
    public final String replyId;
    public final String senderName;
    public final String senderAvatar;
    public final String messageId;
    public final long sentAt;

    public VideoUploadTask(final long sentAt, final MainActivity mainActivity, final String videoPath,
                    final String thumbPath, final String chatId, final String caption, final String messageType,
                    final String uid, final String replyId, final String senderName, final String senderAvatar,
                    final String messageId) {
        this.mainActivity = mainActivity;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
        this.chatId = chatId;
        this.caption = caption;
        this.messageType = messageType;
        this.sentAt = sentAt;
        this.uid = uid;
        this.replyId = replyId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess() {
        final String url = mainActivity.getString(R.string.site_domain) + "/chats/ev";
        // Both paths become file URIs so that `ImagePart` can open them through the activity's
        // content resolver.
        final Uri videoUri = Uri.fromFile(new File(videoPath));
        final Uri thumbUri = Uri.fromFile(new File(thumbPath));
        try {
            // The video part is sent as "video/mp4" and the thumbnail as "image/webp", whatever
            // the files hold.
            final MediaType videoType = MediaType.get("video/mp4");
            // Building the bodies can throw IOException. That is logged and the message marked
            // failed, and neither the flag nor the request is touched.
            final RequestBody videoBody = new ImagePart(
                    videoType,
                    mainActivity.context.getContentResolver(),
                    videoUri);
            final MediaType thumbType = MediaType.get("image/webp");
            final RequestBody thumbBody = new ImagePart(
                    thumbType,
                    mainActivity.context.getContentResolver(),
                    thumbUri);

            final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            // Form fields keep their short names: i is the user id, k the auth token, d the chat
            // id, c the caption and t the message type.
            multipartBuilder.addFormDataPart("i", mainActivity.userId);
            multipartBuilder.addFormDataPart("k", mainActivity.authToken);
            multipartBuilder.addFormDataPart("d", chatId);
            multipartBuilder.addFormDataPart("c", caption);
            multipartBuilder.addFormDataPart("t", messageType);
            // `sentAt` is sent as decimal text, e.g. 12345 becomes "12345".
            multipartBuilder.addFormDataPart("t2", String.valueOf(sentAt));
            // `uid` and the reply id travel as the "uid" and "r" fields.
            multipartBuilder.addFormDataPart("uid", uid);
            multipartBuilder.addFormDataPart("r", replyId);
            // Each file name reads the clock when its part is added, so the two names can differ,
            // e.g. 1000.mp4 and 1001.webp.
            multipartBuilder.addFormDataPart("v", System.currentTimeMillis() + ".mp4", videoBody);
            multipartBuilder.addFormDataPart("thumb", System.currentTimeMillis() + ".webp", thumbBody);

            // The builder uses FORM, so the body goes out as multipart/form-data.
            final RequestBody multipartBody = multipartBuilder.build();
            final Request.Builder videoUploadBuilder = new Request.Builder();
            videoUploadBuilder.url(url);
            videoUploadBuilder.method("POST", multipartBody);
            final Request videoUpload = videoUploadBuilder.build();
            // The busy flag is raised only once the request is fully built. This method never
            // lowers it.
            mainActivity.isBusy.set(true);

            final OkHttpClient client = mainActivity.httpClient;
            // `enqueue` returns at once, and the upload runs on OkHttp's threads. The callback
            // gets every field, including both file paths.
            client.newCall(videoUpload)
                    .enqueue(new StickerUploadCallback(mainActivity, uid, chatId, senderName, senderAvatar,
                            messageId, sentAt, videoPath, thumbPath, caption, messageType));

        } catch (final IOException exception) {
            // Logs under the "RandoInfo" tag with the text "EX", then prints the stack trace.
            Log.d("RandoInfo", "EX");
            exception.printStackTrace();
            // The fallback runs on the UI thread. It gets a new callback with the same message
            // data, plus the ids and timestamp it needs directly.
            mainActivity.runOnUiThread(new VideoSendTask(new StickerUploadCallback(mainActivity, uid, chatId, senderName, senderAvatar,
                    messageId, sentAt, videoPath, thumbPath, caption, messageType), uid, chatId, senderName, senderAvatar, messageId, sentAt));
        }
    }
}
