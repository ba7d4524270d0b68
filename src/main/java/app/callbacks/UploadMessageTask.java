/*
 * Realm OnSuccess callback that uploads an image message after the local write commits. The image
 * and thumbnail are read through the content resolver into ImagePart bodies. They are posted as a
 * multipart form to the site's /chats/em endpoint along with the user id, token, destination,
 * category, text, timestamp, uid and reply id. The song fields and trackId are not part of the
 * form: they go only to UploadCallback2. On IOException, MediaSendRunnable2 is posted to the UI
 * thread instead, with the same values.
 */
package app.callbacks;

import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import app.util.ImagePart;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

@SuppressWarnings("FieldCanBeLocal")
public final class UploadMessageTask implements io.realm.Realm.Transaction.OnSuccess
{
    public final MainActivity activity;
    public final Uri imageUri;
    public final Uri thumbUri;
    public final String userId;
    public final String category;
    public final String title;
    public final long timestamp;
    public final String senderId;
    public final String replyId;
    public final String songTitle;
    public final String songArtist;
    public final String songCover;
    public final String songUrl;
    public final String songExtra;
    public UploadMessageTask(MainActivity host, final Uri imageUri0, final Uri thumbUri0, String dest, String cat, String text0, long currentMillis, String senderId0, String replyId0, String songTitle0, String songArtist0, String songCover0, String songUrl0, String songExtra0)
    {
        activity = host;
        imageUri = imageUri0;
        thumbUri = thumbUri0;
        userId = dest;
        category = cat;
        title = text0;
        timestamp = currentMillis;
        senderId = senderId0;
        replyId = replyId0;
        songTitle = songTitle0;
        songArtist = songArtist0;
        songCover = songCover0;
        songUrl = songUrl0;
        songExtra = songExtra0;
    }
    @Override
    public final void onSuccess()
    {
        MainActivity main = activity;
        final Uri imageUri1 = imageUri;
        final Uri thumbUri1 = thumbUri;
        String dest1 = userId;
        String cat1 = category;
        String text1 = title;
        long currentMillis1 = timestamp;
        String where1 = senderId;
        String where2 = replyId;
        String songTitle1 = songTitle;
        String songArtist1 = songArtist;
        String songCover1 = songCover;
        String songUrl1 = songUrl;
        String trackId = songExtra;
        final String url = main.getString(R.string.site_domain) + "/chats/em";
        final MediaType imageType;
        try
        {
            Request.Builder builder1;
            Request request1;
            imageType = MediaType.parse("image/webp");
            // Unlike the stream-based form in ChatImageUploadTask, these parts are opened from the
            // content URIs. They are the only code in the try block that can throw the IOException
            // caught below.
            final ImagePart imagePart1 = new ImagePart(imageType, main.context.getContentResolver(), imageUri1);
            final MediaType thumbType = MediaType.parse("image/webp");
            final ImagePart imagePart2 = new ImagePart(thumbType, main.context.getContentResolver(), thumbUri1);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("i", main.userId);
            builder.addFormDataPart("k", main.authToken);
            builder.addFormDataPart("d", dest1);
            builder.addFormDataPart("c", cat1);
            builder.addFormDataPart("t", text1);
            // The message timestamp is sent as decimal text, so 1234 becomes "1234". The same long
            // goes to UploadCallback2.
            builder.addFormDataPart("t2", String.valueOf(currentMillis1));
            builder.addFormDataPart("uid", where1);
            builder.addFormDataPart("r", where2);
            builder.addFormDataPart("p", System.currentTimeMillis() + ".webp", imagePart1);
            // As with the image, the thumbnail name adds 1 to its clock read, so the two file
            // names differ even within one millisecond.
            builder.addFormDataPart("thumb", System.currentTimeMillis() + 1L + ".webp", imagePart2);
            MultipartBody body1 = builder.build();
            builder1 = new Request.Builder();
            builder1.url(url);
            builder1.method("POST", body1);
            request1 = builder1.build();
            // isBusy is set only after the request is fully built. An IOException before this
            // point leaves the flag unchanged, sends nothing and marks the message failed.
            main.isBusy.set(true);
            final OkHttpClient client1 = main.httpClient;
            // enqueue returns at once. UploadCallback2 handles the response and is built from the
            // same values as the failure path below.
            client1.newCall(request1).enqueue(new UploadCallback2(main, where1, dest1, songTitle1, songArtist1, songCover1, currentMillis1, songUrl1, trackId, cat1, text1));
        }
        catch(IOException e)
        {
            // This UploadCallback2 only carries the message values into MediaSendRunnable2. No
            // request is made, and the runnable runs on the UI thread.
            main.runOnUiThread(new MediaSendRunnable2(new UploadCallback2(main, where1, dest1, songTitle1, songArtist1, songCover1, currentMillis1, songUrl1, trackId, cat1, text1), where1, dest1, songTitle1, songArtist1, songCover1, currentMillis1));
        }
    }
}
