package app.callbacks;

import android.net.Uri;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.MediaType;
import app.http.MultipartBody;
import app.transport.PendingCall;
import app.util.ImagePart;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

@SuppressWarnings("FieldCanBeLocal")
public final class UploadMessageTask implements io.realm.a0_2.b_2.b_3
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
            HttpRequest.HttpRequestBuilder builder1;
            HttpRequest request1;
            imageType = MediaType.Companion.parse("image/webp");
            final ImagePart imagePart1 = new ImagePart(imageType, main.context.getContentResolver(), imageUri1);
            final MediaType thumbType = MediaType.Companion.parse("image/webp");
            final ImagePart imagePart2 = new ImagePart(thumbType, main.context.getContentResolver(), thumbUri1);
            MultipartBody.MultipartBuilder builder = new MultipartBody.MultipartBuilder();
            builder.setType(MultipartBody.FORM);
            // The sender identity comes from the activity's current userId and authToken, not from
            // this task.
            builder.addField("i", main.userId);
            builder.addField("k", main.authToken);
            builder.addField("d", dest1);
            builder.addField("c", cat1);
            builder.addField("t", text1);
            // The timestamp is sent as a decimal string, so 123456 becomes "123456".
            builder.addField("t2", String.valueOf(currentMillis1));
            // senderId goes as "uid" and replyId as "r". Song fields are not posted; they only go
            // to the callback.
            builder.addField("uid", where1);
            builder.addField("r", where2);
            builder.addFile("p", System.currentTimeMillis() + ".webp", imagePart1);
            // Adding 1 keeps the thumbnail name distinct from the image name within the same
            // millisecond.
            builder.addFile("thumb", System.currentTimeMillis() + 1L + ".webp", imagePart2);
            MultipartBody body1 = builder.build();
            builder1 = new HttpRequest.HttpRequestBuilder();
            builder1.setUrl(url);
            builder1.setMethod("POST", body1);
            request1 = builder1.build();
            // isBusy is set only after the request is fully built. An IOException before this
            // point leaves the flag unchanged and sends nothing.
            main.isBusy.set(true);
            final HttpClient client1 = main.httpClient;
            new PendingCall(client1, request1, false).enqueue(new UploadCallback2(main, where1, dest1, songTitle1, songArtist1, songCover1, currentMillis1, songUrl1, trackId, cat1, text1));
        }
        catch(IOException ignored){}
    }
}
