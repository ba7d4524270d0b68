package com.amazon.device.ads;

import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.NoOpCallback;
import com.nispok.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SettingsUploadCallback;
import app.session.UserDataStore;
import db.BlockedUser;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * UI steps picked by tag: 3 (MainActivity, seen-stories list) stores the list and redraws the
 * stories strip; 4 (MainActivity, reason V/D/N/S/O) reports the story being viewed (POST
 * /chats/rs); 6 (SettingsUploadCallback, bio) the server saved the bio: store it, progress off,
 * "updated".
 */
public final class e0_2 implements Runnable {
    public final int tag;
    public final Object target;
    public final Object value;

    public e0_2(int tag, Object target, Object value) {
        this.tag = tag;
        this.target = target;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (tag) {
            case 3: {
                MainActivity activity = (MainActivity) target;
                List<BlockedUser> list = (List<BlockedUser>) value;
                if (list != null) {
                    activity.blockedUsers2 = new ArrayList<>(list);
                    activity.refreshRoomStates();
                }
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                String reason = (String) value;
                if (activity.currentItem == null || reason.isEmpty()) break;
                FormBody body = new FormBody.Builder().add("i", activity.userId).add("k", activity.authToken)
                        .add("sid", activity.currentItem.id).add("r", reason).build();
                activity.httpClient.newCall(new Request.Builder()
                        .url(activity.getString(R.string.site_domain) + "/chats/rs").post(body).build())
                        .enqueue(new NoOpCallback());
                activity.showMessage(activity.getString(R.string.reportSent));
                break;
            }
            case 6: {
                SettingsUploadCallback callback = (SettingsUploadCallback) target;
                String bio = (String) value;
                callback.activity.sessionManager.setString(UserDataStore.bio, bio);
                callback.activity.bio = bio;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.binding.update.setVisibility(View.VISIBLE);
                Snackbar.with(callback.activity.context).text(callback.activity.getString(R.string.updated))
                        .textColor(Color.WHITE).color(Color.parseColor("#1d1d1d"))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).show(callback.activity);
                break;
            }
        }
    }
}
