/*
 * Parses a track search response into SongItem objects and hands the list to the activity on the
 * UI thread. Network failures, non-200 codes and bodies that fail to parse produce no UI update.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.TakePicActivity2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import db.SongItem;

public final class TrackSearchCallback implements Callback
{
    public final TakePicActivity2 activity;

    /**
     * Network failures are dropped, so the activity receives neither results nor an error.
     */
    @Override
    public final void onFailure(Call call, IOException e)
    {
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        if (response.code() == 200)
        {
            try
            {
                if (response.body() != null)
                {
                    ArrayList<SongItem> searchedTracks = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Expects tracks.data to be an array. Each entry needs title, artist.name,
                    // album.cover_medium and preview, and a missing key discards the whole list
                    // through JSONException.
                    JSONArray data = jsonObject.getJSONObject("tracks").getJSONArray("data");
                    for (int i = 0; i < data.length(); i++)
                    {
                        JSONObject object = data.getJSONObject(i);
                        SongItem searchedItem = new SongItem();
                        searchedItem.title = object.getString("title");
                        searchedItem.artist = object.getJSONObject("artist").getString("name");
                        searchedItem.coverUrl = object.getJSONObject("album").getString("cover_medium");
                        // The preview field becomes the item's url.
                        searchedItem.url = object.getString("preview");
                        searchedTracks.add(searchedItem);
                    }

                    // The list is fully built on the callback thread before being posted, so the
                    // UI code only ever sees finished items.
                    activity.runOnUiThread(new f6.i_2(6, this, searchedTracks));
                }
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Closed for every code, including non-200 responses, which are otherwise ignored.
        response.close();
    }

    public TrackSearchCallback(TakePicActivity2 activity)
    {
        this.activity = activity;
    }
}
