/*
 * A multi-purpose runnable whose mode picks both the types that target and payload are cast to and
 * the action taken. The actions are: open a chat, toggle a favorite and persist the list, show a
 * progress drawable, toggle a song preview, or load a fetched song list into the track picker.
 * Passing the wrong pair for a mode fails with a ClassCastException when run.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import app.session.UserDataStore;
import db.ChatItem;
import db.ChatSelection;
import db.ProgressData;
import db.SongItem;
import db.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Values 0 to 3 select a case; any other value falls to the song-list branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public DispatchRunnable2(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    MainActivity activity = ((MainActivity) target);
                    ChatSelection item = (ChatSelection) payload;
                    activity.openChat(item.userId, item.userName);
                }
                break;
            case 1:
                {
                    MainActivity activity = ((MainActivity) target);
                    UserProfile profileItem = (UserProfile) payload;
                    // A linear search by user id; the break means only the first match is found.
                    int faveIndex = -1;
                    boolean newFave = false;
                    for (int i=0;i<activity.chatItems.size();i++) {
                        if (activity.chatItems.get(i).userId.equals(profileItem.id)) {
                            faveIndex = i;
                            break;
                        }
                    }
                    // Acts as a toggle. With chatItems holding ids [a, b], profile b removes index
                    // 1 and newFave stays false; profile c appends a new ChatItem and sets newFave
                    // to true.
                    if (faveIndex>-1) {
                        activity.chatItems.remove(faveIndex);
                    } else {
                        ChatItem newItem = new ChatItem();
                        newItem.userId = profileItem.id;
                        activity.chatItems.add(newItem);
                        newFave = true;
                    }
                    // The whole list is reserialized and saved under the favorites key on every
                    // toggle, so the stored copy matches the in-memory list.
                    String itemsJson = activity.jsonMapper.toJson(activity.chatItems, UserDataStore.chatListType);
                    activity.preferences.setString(UserDataStore.favorites, itemsJson);
                    // The UI follow-up is posted to the UI thread with the profile and whether it
                    // was just added.
                    activity.runOnUiThread(new MainActivityResumeTask(activity, profileItem, newFave));
                }
                break;
            case 2:
                {
                    MainActivity.ImageDownloadCallback activity = ((MainActivity.ImageDownloadCallback) target);
                    ProgressData pd = (ProgressData) payload;
                    // Forces the drawable's paint to opaque white before it is set on the
                    // indicator.
                    pd.paint.setColor(0xFFFFFFFF);
                    activity.mainActivity.chatBinding.indicatorImage.setImageDrawable(pd);
                }
                break;
            case 3:
                {
                    TakePicActivity2 activity = (TakePicActivity2) target;
                    SongItem song = (SongItem) payload;
                    activity.toggleMusic(song.url);
                }
                break;
            default:
                {
                    TracksResponseCallback callback = (TracksResponseCallback) target;
                    List<SongItem> songList = (List<SongItem>) payload;
                    // A fresh list is filled from the payload and handed to the adapter before
                    // notifying, so the adapter and activity share the same list.
                    callback.activity.songList = new ArrayList<>();
                    callback.activity.songList.addAll(songList);
                    callback.activity.songListAdapter.songs = callback.activity.songList;
                    callback.activity.songListAdapter.notifyDataSetChanged();
                    // The spinner is hidden, and the list and search box are shown, only once the
                    // data is in place.
                    callback.activity.binding.songsProgress.setVisibility(View.GONE);
                    callback.activity.binding.songsRecycler.setVisibility(View.VISIBLE);
                    callback.activity.binding.songsSearch.setVisibility(View.VISIBLE);
                }
        }
    }
}
