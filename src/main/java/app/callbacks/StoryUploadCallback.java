package app.callbacks;

import android.app.Activity;
import android.net.Uri;

import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.tasks.ViewUpdateRunnable;

import ei.g0_2;
import ei.g_2;
import ei.i0_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Uploads a story image and thumbnail, and updates the UI from the response on the main thread.
 */
public final class StoryUploadCallback implements g_2 {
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
    public final void b(IOException exception) {
        // Network failures only trigger a UI update on the main thread.
        this.activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 6));
    }

    @Override
    public final void e(g0_2 response) {
        // Only HTTP 200 reads the body. Other codes post a different UI update.
        if (response.f == HttpURLConnection.HTTP_OK) {
            try {
                i0_2 body = response.i;
                if (body != null) {
                    // Quotes are stripped from the body, so "\"42\"" becomes the id 42.
                    String id = body.s().replace("\"", "");
                    Activity activity = this.activity;
                    String name = this.name;
                    Uri photoUri = this.photoUri;
                    Uri thumbUri = this.thumbUri;
                    activity.runOnUiThread(new StoryUpdateRunnable(this, name, id, photoUri, thumbUri));
                    body.close();
                }
                this.imageStream.close();
                this.thumbStream.close();
            }
            catch (IOException e) {
                // A close failure is reported instead of rethrown.
                h6.e_2.a().b(e);
            }
        }
        else {
            this.activity.runOnUiThread(new ViewUpdateRunnable(this, 8));
        }
        // The response is closed on every path.
        response.close();
    }
}
