/*
 * Handles the HTTP response that lists the user's stories. A 200 body is parsed as a JSON array,
 * and each object becomes a StoryItem appended to the activity's storyList. The list is then
 * sorted and a UI-thread task updates the view, while an empty array posts the empty-state task
 * instead. Non-200 codes and parse or read errors post ErrorTask, and network failures post
 * CallbackTask. Each handled path clears isLoading.
 */
package app.callbacks;

import app.actions.ErrorTask;
import app.runners.EmptyStoriesTask;
import app.tasks.CallbackTask;
import app.tasks.UpdateListTask;

import com.dranenix.dranenix.activity.StoriesManagerActivity;

import db.StoryItem;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoriesLoadCallback implements Callback {

    public final StoriesManagerActivity activity;

    public StoriesLoadCallback(StoriesManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response req) {
        if(req.code() == 200) {
            // A JSON or read error removes the items added here from storyList and posts
            // ErrorTask. A null body posts nothing.
            final int start = activity.storyList.size();
            try {
                final ResponseBody rb = req.body();
                if(rb != null) {
                    final JSONArray items = new JSONArray(rb.string());
                    final int length = items.length();
                    if(length > 0) {
                        for(int i = 0; i < length; i++) {
                            final JSONObject obj = items.getJSONObject(i);
                            final StoryItem storyItem = new StoryItem();
                            // getString, getLong and getInt throw JSONException when a key is
                            // missing or has the wrong type, which sends control to the rollback;
                            // every parsed item starts with status 1.
                            storyItem.id = obj.getString("id");
                            storyItem.timestamp = obj.getLong("fecha");
                            storyItem.views = obj.getInt("visitas");
                            storyItem.status = 1;
                            activity.storyList.add(storyItem);
                        }
                        // The whole list is sorted, so the new items are merged with any existing
                        // ones in DEFAULT_ITEM order.
                        Collections.sort(activity.storyList, StoriesManagerActivity.DEFAULT_ITEM);
                        activity.runOnUiThread(new UpdateListTask(this, 4));
                    }
                    else activity.runOnUiThread(new EmptyStoriesTask(this, 6));
                }
            }
            catch(JSONException | IOException ex) {
                // Example: with 3 items already in the list and parsing failing on the fifth new
                // object, the 4 items appended at indices 3 to 6 are cleared and the original 3
                // remain.
                activity.storyList.subList(start, activity.storyList.size()).clear();
                activity.runOnUiThread(new ErrorTask(this, 6));
            }
            activity.isLoading.set(false);
        }
        else {
            activity.isLoading.set(false);
            activity.runOnUiThread(new ErrorTask(this, 6));
        }
        // Closing the response releases its connection; it runs after both the 200 branch and the
        // error branch.
        req.close();
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        activity.isLoading.set(false);
        activity.runOnUiThread(new CallbackTask(this, 6));
    }
}
