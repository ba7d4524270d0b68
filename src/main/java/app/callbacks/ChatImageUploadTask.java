/*
 * Adds a placeholder story item to the host's list and shows the loading spinner, then posts a
 * multipart form with the image, its thumbnail, the category and the song fields to the site's
 * /chats/ch endpoint. The request runs asynchronously through the host's shared OkHttpClient.
 * StoryUploadCallback receives the generated story id, both URIs and both open streams. If
 * building the body throws IOException, nothing is sent: the streams are closed, the placeholder
 * is removed again, and the spinner and empty view are restored.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import db.StoryItem;
import app.util.ImagePart;
import app.util.SessionStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

@SuppressWarnings("FieldCanBeLocal")
public final class ChatImageUploadTask implements Runnable
{
    public final StoriesManagerActivity activity;
    public final Uri imageUri;
    public final Uri thumbUri;
    public final String category;
    public final InputStream imageStream;
    public final InputStream thumbStream;
    public final String songTitle;
    public final String songArtist;
    public final String songCover;
    public final String songUrl;
    public ChatImageUploadTask(StoriesManagerActivity host, Uri image, Uri thumb, String cat, InputStream imageIn, InputStream thumbIn, String sT, String sA, String sC, String sU)
    {
        activity = host;
        imageUri = image;
        thumbUri = thumb;
        category = cat;
        imageStream = imageIn;
        thumbStream = thumbIn;
        songTitle = sT;
        songArtist = sA;
        songCover = sC;
        songUrl = sU;
    }
    @Override
    public final void run()
    {
        final StoriesManagerActivity host = activity;
        final Uri uri = imageUri;
        final Uri thumb = thumbUri;
        final String cat = category;
        final InputStream image = imageStream;
        final InputStream thumbImage = thumbStream;
        final String sT = songTitle;
        final String sA = songArtist;
        final String sC = songCover;
        final String sU = songUrl;
        String title = sT;
        String artist = sA;
        String cover = sC;
        String link = sU;
        // Missing song fields become empty strings, so each of the four song form parts always has
        // a value.
        if(title == null) title = "";
        if(artist == null) artist = "";
        if(cover == null) cover = "";
        if(link == null) link = "";
        // This fresh id belongs to the placeholder item and is later handed to
        // StoryUploadCallback. The "i" form part carries host.storyId instead.
        final String storyId = SessionStore.generateId();
        StoryItem si = new StoryItem();
        si.id = storyId;
        si.owner = host.storiesCache.getOwner();
        si.status = 0;
        si.uri = uri;
        host.storyList.add(si);
        // The list is re-sorted with DEFAULT_ITEM before the adapter refresh, so the placeholder
        // shows at its sorted position rather than at the end.
        Collections.sort(host.storyList, StoriesManagerActivity.DEFAULT_ITEM);
        host.adapter.updateStories(host.storyList);
        host.binding.spinnerLoading.setVisibility(View.VISIBLE);
        // The list now holds at least the placeholder, so the empty view is hidden while the
        // upload runs.
        host.binding.emptyLayout.setVisibility(View.GONE);
        final String url = host.getString(R.string.site_domain) + "/chats/ch";
        final MediaType type;
        try
        {
            Request request1;
            type = MediaType.parse("image/webp");
            // MediaType.parse and the multipart builders throw no checked exception, so the
            // IOException caught below can only come from these ImagePart constructors.
            final ImagePart file = new ImagePart(type, image);
            final MediaType type2 = MediaType.parse("image/webp");
            final ImagePart thumbFile = new ImagePart(type2, thumbImage);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("i", host.storyId);
            builder.addFormDataPart("k", host.storyOwner);
            builder.addFormDataPart("c", cat);
            builder.addFormDataPart("songTitle", title);
            builder.addFormDataPart("songArtist", artist);
            builder.addFormDataPart("songCover", cover);
            builder.addFormDataPart("songUrl", link);
            // Both file names come from the clock. The thumbnail adds 1, so the names differ even
            // within one millisecond: a read of 5000 gives 5000.webp and 5001.webp.
            builder.addFormDataPart("p", System.currentTimeMillis() + ".webp", file);
            builder.addFormDataPart("thumb", System.currentTimeMillis() + 1L + ".webp", thumbFile);
            MultipartBody body1 = builder.build();
            Request.Builder builder1 = new Request.Builder();
            builder1.url(url);
            builder1.method("POST", body1);
            request1 = builder1.build();
            final OkHttpClient client1 = host.httpClient;
            // The streams stay open here, because the callback reads the request body later.
            // Closing them before the call runs would leave nothing to send.
            client1.newCall(request1).enqueue(new StoryUploadCallback(host, storyId, uri, thumb, image, thumbImage));
        }
        catch(IOException ex)
        {
            // On IOException nothing is sent. The streams are closed, the placeholder item is
            // removed and the progress view hidden.
            FirebaseCrashlytics.getInstance().recordException(ex);
            closeQuietly(image);
            closeQuietly(thumbImage);
            host.storyList.remove(si);
            host.adapter.updateStories(host.storyList);
            host.binding.spinnerLoading.setVisibility(View.GONE);
            // The empty view comes back only if removing the placeholder left the list with no
            // items.
            if(host.storyList.isEmpty()) host.binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A null stream is skipped and a failing close is swallowed, so a problem closing the first
     * stream does not stop the second from being closed.
     */
    private static void closeQuietly(InputStream in)
    {
        if(in == null) return;
        try
        {
            in.close();
        }
        catch(IOException ignored)
        {
        }
    }
}
