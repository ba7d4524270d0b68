package app.callbacks;

import db.SongItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dranenix.dranenix.activity.TakePicActivity2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a track list from a 200 response and hands it to the UI thread. Every other outcome posts
 * a runnable as well.
 */
public final class TracksResponseCallback implements Callback {
    public final TakePicActivity2 activity;

    public TracksResponseCallback(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override public final void onResponse (Call call, Response response) {
        // Only a 200 with a non-null body is parsed. A 200 with a null body posts nothing.
        if (response.code() == 200) {
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    ArrayList<SongItem> songs = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(body.string());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    // One item missing title, artist.name, album.cover_medium or preview throws
                    // JSONException. The whole list is then dropped, never delivered in part.
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        SongItem song = new SongItem();
                        song.title = item.getString("title");
                        song.artist = item.getJSONObject("artist").getString("name");
                        song.coverUrl = item.getJSONObject("album").getString("cover_medium");
                        song.url = item.getString("preview");
                        songs.add(song);
                    }

                    // An empty "data" array still delivers an empty list.
                    activity.runOnUiThread(new DispatchRunnable2(4, this, songs));
                }
            } catch (IOException | JSONException e) {
                activity.runOnUiThread(new com.appodeal.ads.utils.u_2(this, 10));
            }
        } else {
            response.close();
            activity.runOnUiThread(new com.appodeal.ads.utils.v_2(this, 5));
        }
    }

    /**
     * Network failures are also reported on the UI thread.
     */
    @Override public final void onFailure (Call call, IOException e) {
        activity.runOnUiThread(new BackgroundTask(this, 3));
    }
}
