package com.criteo.publisher.advancednative;

import android.text.format.DateUtils;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.RejectedExecutionException;

import app.callbacks.ParseUsersTask;
import app.callbacks.ProfileResponseCallback;
import app.callbacks.ResponseStringCallback;
import db.MessageEntry;

/**
 * Runnable with a tag and two values (R8 merged lambdas). 2 (ProfileResponseCallback, body of
 * GET /usuario/i): fills the full profile from the JSON object {alias, edad, genero, busca
 * (H/M/A), ultvez (epoch s), mensajes, reacciones, visitas, verificado (Y/N), suscrito (Y/N),
 * historias: [{id, fecha, camera, verified, songTitle, songArtist, songCover, songUrl}]};
 * stories are listed only when the screen was opened with stories on. 5 (ResponseStringCallback,
 * body of the user search): the search spinner goes and the found users (the feed's array) are
 * loaded like the feed, or "not found" is shown for an empty array.
 */
public final class s_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public s_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 2: {
                FullProfileActivity a = ((ProfileResponseCallback) this.d).activity;
                a.binding.spinnerLoading.setVisibility(View.GONE);
                try {
                    JSONObject profile = new JSONObject((String) this.e);
                    a.binding.ageTVValue.setText(String.valueOf(profile.optInt("edad")));
                    String looking = profile.optString("busca");
                    if (looking.equals("H")) {
                        a.binding.lookingIV.setImageDrawable(a.placeholderE);
                    } else if (looking.equals("M")) {
                        a.binding.lookingIV.setImageDrawable(a.placeholderF);
                    } else {
                        a.binding.lookingIV.setImageDrawable(a.placeholderG);
                    }
                    long lastSeen = profile.optLong("ultvez");
                    if (lastSeen > 0) {
                        a.binding.lastTimeTV.setText(DateUtils.getRelativeTimeSpanString(lastSeen * 1000L,
                                a.clock.getCurrentTimeMs(), DateUtils.MINUTE_IN_MILLIS));
                    }
                    a.binding.receivedMsgTVValue.setText(String.valueOf(profile.optInt("mensajes")));
                    a.binding.receivedReactionsTVValue.setText(String.valueOf(profile.optInt("reacciones")));
                    a.binding.viewsTVValue.setText(String.valueOf(profile.optInt("visitas")));
                    a.binding.verifiedBadge.setVisibility(
                            "Y".equals(profile.optString("verificado")) ? View.VISIBLE : View.GONE);
                    boolean subscribed = "Y".equals(profile.optString("suscrito"));
                    a.binding.subscribeImageBtn.setSelected(subscribed);
                    a.binding.subscribeBtn.setSelected(subscribed);
                    // One's own profile offers no actions on oneself.
                    if (a.profileId.equals(a.myId)) {
                        a.binding.userActions.setVisibility(View.GONE);
                    }
                    JSONArray stories = profile.optJSONArray("historias");
                    if (a.storiesEnabled && stories != null && stories.length() > 0) {
                        a.stories.clear();
                        for (int i = 0; i < stories.length(); i++) {
                            JSONObject item = stories.getJSONObject(i);
                            MessageEntry entry = new MessageEntry();
                            entry.id = item.getString("id");
                            entry.origin = a.profileId;
                            entry.alias = a.alias;
                            entry.pic = a.color;
                            entry.gender = a.gender;
                            entry.date = item.optLong("fecha");
                            entry.camera = "Y".equals(item.optString("camera"));
                            entry.verified = "Y".equals(item.optString("verified"));
                            entry.songTitle = item.optString("songTitle");
                            entry.songArtist = item.optString("songArtist");
                            entry.songCover = item.optString("songCover");
                            entry.songUrl = item.optString("songUrl");
                            a.stories.add(entry);
                        }
                        a.binding.storiesThumb.setVisibility(View.VISIBLE);
                        // An empty id records nothing but sets the new-story or seen marker.
                        FullProfileActivity.storyPlaceholder(a, "");
                    }
                } catch (JSONException ignored) {
                    // A reply that is not the profile object leaves the screen as it is.
                }
                return;
            }
            default: {
                MainActivity a = ((ResponseStringCallback) this.d).activity;
                a.replyView.searching.setVisibility(View.GONE);
                a.replyView.btnSearch.setVisibility(View.VISIBLE);
                try {
                    a.usersJson = new JSONArray((String) this.e);
                    if (a.usersJson.length() > 0) {
                        a.backgroundExecutor.execute(new ParseUsersTask(a, true));
                    } else {
                        a.showMessage(a.getString(R.string.searchNotFound));
                    }
                } catch (JSONException | RejectedExecutionException ignored) {
                    // A malformed reply or a stopped executor shows nothing.
                }
                return;
            }
        }
    }
}
