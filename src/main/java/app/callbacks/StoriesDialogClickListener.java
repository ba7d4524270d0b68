package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import db.StoryItem;
import http.HttpClientHelper;
import net.Form;
import net.HttpClient;
import net.HttpRequest;
import util.SessionStore;

/**
 * Dialog listener that posts the given story to the server when a connection is available, and
 * otherwise lets the activity report the missing connection.
 */
public final class StoriesDialogClickListener implements DialogInterface.OnClickListener {

  public final StoriesManagerActivity activity;
  public final StoryItem profile;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    StoriesManagerActivity activity = this.activity;
    StoryItem profile = this.profile;
    if (SessionStore.from(activity.context).networkState == 1) {
      String sb = activity.getString(R.string.site_domain) + "/chats/bh";
      Form.FormBodyBuilder form = new Form.FormBodyBuilder();
      form.add("i", activity.storyId);
      form.add("k", activity.storyOwner);
      form.add("sid", profile.id);
      HttpRequest request = com.amazon.device.ads.f0_2.c(sb, "POST", form.build());
      HttpClient client = activity.httpClient;
      HttpClientHelper.newCall(client, client, request, false).enqueue(new StoriesRequestCallback(activity, profile));
    } else {
      activity.showNoInternet();
    }
  }

  public StoriesDialogClickListener(StoriesManagerActivity activity, StoryItem profile) {
    this.activity = activity;
    this.profile = profile;
  }
}
