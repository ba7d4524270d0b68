package com.appodeal.ads;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.callbacks.SettingsHttpCallback;
import app.util.SessionStore;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Click listener of the settings screen (tag 1, on saveTags): sends the selected interest tags
 * (comma-joined names) to /usuario/tags; SettingsHttpCallback handles the reply. The button stays
 * disabled until the reply comes back.
 */
public final class a_2 implements View.OnClickListener {
    public final Object c;
    public final int d;

    public a_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void onClick(View view) {
        switch (this.d) {
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.c;
                if (SessionStore.getNetworkState(activity.context).status != 1) {
                    activity.showNoInternet();
                    return;
                }
                activity.binding.saveTags.setEnabled(false);
                FormBody.Builder form = new FormBody.Builder();
                form.add("i", activity.userId);
                form.add("k", activity.userToken);
                form.add("t", activity.selectedTags);
                Request request = new Request.Builder().url(activity.getString(R.string.site_domain) + "/usuario/tags")
                        .post(form.build()).build();
                activity.httpClient.newCall(request).enqueue(new SettingsHttpCallback(activity));
                return;
            }
        }
    }
}
