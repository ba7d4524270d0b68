/*
 * OkHttp callback for a story upload that owns the two input streams sent with the request. On
 * HTTP 200 it reads the body as the new story id and posts a StoryUpdateRunnable with the name and
 * both Uris to the UI thread; any other code posts a ViewUpdateRunnable instead, and a network
 * failure posts its own runnable. Each of these paths closes both streams, and onResponse closes
 * the response at its end.
 */
package app.callbacks;

import android.app.Activity;
import android.net.Uri;

import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.tasks.ViewUpdateRunnable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class StoryUploadCallback implements Callback {
    public final StoriesManagerActivity activity;
    public final String name;
    public final Uri photoUri;
    public final Uri thumbUri;
    public final InputStream imageStream;
    public final InputStream thumbStream;

    public StoryUploadCallback(StoriesManagerActivity activity, String name, Uri photoUri, Uri thumbUri, InputStream imageStream, InputStream thumbStream) {
        this.activity = activity;
        this.name = name;
        this.photoUri = photoUri;
        this.thumbUri = thumbUri;
        this.imageStream = imageStream;
        this.thumbStream = thumbStream;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        this.activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 6));
        closeStreams();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    // Every double quote is removed, so a body of "42" in quotes becomes the id
                    // 42.
                    String id = body.string().replace("\"", "");
                    Activity activity = this.activity;
                    String name = this.name;
                    Uri photoUri = this.photoUri;
                    Uri thumbUri = this.thumbUri;
                    activity.runOnUiThread(new StoryUpdateRunnable(this, name, id, photoUri, thumbUri));
                    // The body is closed after the update is posted; the runnable holds the id as
                    // a string, not the body.
                    body.close();
                }
                // A null body posts no update, but the streams are still closed here.
                this.imageStream.close();
                this.thumbStream.close();
            }
            catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                closeStreams();
            }
        }
        else {
            this.activity.runOnUiThread(new ViewUpdateRunnable(this, 8));
            closeStreams();
        }
        // Reached after both branches, since the try catches the IOException itself.
        response.close();
    }

    /**
     * Separate try blocks keep a failure closing the image stream from skipping the thumbnail
     * stream.
     */
    private void closeStreams() {
        try {
            this.imageStream.close();
        }
        catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            this.thumbStream.close();
        }
        catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
