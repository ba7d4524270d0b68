/*
 * Marks an updated story in StoriesManagerActivity's list and then starts its media upload. Each
 * story whose id matches is changed in place: its id becomes title and its status becomes 1. The
 * list is re-sorted, refilled and pushed to the adapter, and MediaUploadRunnable mode 2 then runs
 * with the image and thumbnail URIs.
 */
package app.callbacks;

import android.net.Uri;

import app.tasks.MediaUploadRunnable;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.RejectedExecutionException;

public final class StoryUpdateRunnable implements Runnable {
    public final StoryUploadCallback task;
    public final String id;
    public final String title;
    public final Uri imageUri;
    public final Uri thumbUri;

    public StoryUpdateRunnable(StoryUploadCallback task, String id, String title, Uri imageUri, Uri thumbUri) {
        this.task = task;
        this.id = id;
        this.title = title;
        this.imageUri = imageUri;
        this.thumbUri = thumbUri;
    }

    @Override
    public void run() {




        // The rebuilt list is collected separately because storyList is cleared before being
        // refilled. The loop does not stop at the first match, so every story with the same id is
        // updated.
        ArrayList items = new ArrayList();

        for (int index = 0; index < task.activity.storyList.size(); ++index) {
            if ((task.activity.storyList.get(index)).id.equals(id)) {
                db.StoryItem item = task.activity.storyList.get(index);
                item.id = title;
                item.status = 1;
                items.add(item);
            } else {
                items.add(task.activity.storyList.get(index));
            }
        }

        Collections.sort(items, StoriesManagerActivity.DEFAULT_ITEM);
        // Clearing and refilling keeps the same list object the activity already holds, so other
        // references to it see the sorted contents.
        task.activity.storyList.clear();
        task.activity.storyList.addAll(items);
        task.activity.adapter.updateStories(task.activity.storyList);
        MediaUploadRunnable upload = new MediaUploadRunnable(task, imageUri, thumbUri, 2);

        // If the executor was shut down with the screen, the clean-up runs here instead.
        try {
            task.activity.executor.execute(upload);
        } catch (RejectedExecutionException e) {
            upload.run();
        }

    }
}
