package app.callbacks;

import com.dranenix.dranenix.activity.TakePicActivity2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import db.SongItem;

/**
 * Parses track search results and hands them to the UI thread. Failures are quiet: network errors
 * and non-200 replies are ignored, and parse errors are only printed.
 */
public final class TrackSearchCallback implements ei.g_2
{
    public final TakePicActivity2 activity;

    @Override
    public final void b(IOException e)
    {
    }

    @Override
    public final void e(ei.g0_2 response)
    {
        if (response.f == 200)
        {
            try
            {
                if (response.i != null)
                {
                    ArrayList<SongItem> searchedTracks = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response.i.s());
                    // Expects tracks.data to be an array. Each item needs title, artist.name,
                    // album.cover_medium and preview, and one missing field drops the whole list.
                    JSONArray data = jsonObject.getJSONObject("tracks").getJSONArray("data");
                    for (int i = 0; i < data.length(); i++)
                    {
                        JSONObject object = data.getJSONObject(i);
                        SongItem searchedItem = new SongItem();
                        searchedItem.title = object.getString("title");
                        searchedItem.artist = object.getJSONObject("artist").getString("name");
                        searchedItem.coverUrl = object.getJSONObject("album").getString("cover_medium");
                        searchedItem.previewUrl = object.getString("preview");
                        searchedTracks.add(searchedItem);
                    }

                    // The list is handed over only after every item has parsed. An empty data
                    // array hands over an empty list.
                    activity.runOnUiThread(new f6.i_2(6, this, searchedTracks));
                }
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public TrackSearchCallback(TakePicActivity2 activity)
    {
        this.activity = activity;
    }
}
