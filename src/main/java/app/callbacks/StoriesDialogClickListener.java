/*
 * When the dialog is clicked, posts the story's id with the activity's story id and owner to the
 * server, or reports no connection.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import db.StoryItem;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.util.SessionStore;

/**
 * Dialog listener that posts the given story to the server when a connection is available, and
 * otherwise lets the activity report the missing connection.
 */
public final class StoriesDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * activity supplies the context, the client and the "i" and "k" values; profile supplies its id,
   * sent as "sid", and is passed to the response callback.
   */
  public final StoriesManagerActivity activity;
  public final StoryItem profile;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only status 1 sends the request; StoriesRequestCallback handles the reply for this story.
    if (SessionStore.getNetworkState(activity.context).status == 1) {
      String sb = activity.getString(R.string.site_domain) + "/chats/bh";
      FormBody.Builder form = new FormBody.Builder();
      form.add("i", activity.storyId);
      form.add("k", activity.storyOwner);
      form.add("sid", profile.id);
      Request request = new Request.Builder().url(sb).method("POST", form.build()).build();
      OkHttpClient client = activity.httpClient;
      client.newCall(request).enqueue(new StoriesRequestCallback(activity, profile));
    } else {
      activity.showNoInternet();
    }
  }

  public StoriesDialogClickListener(StoriesManagerActivity activity, StoryItem profile) {
    this.activity = activity;
    this.profile = profile;
  }
}
