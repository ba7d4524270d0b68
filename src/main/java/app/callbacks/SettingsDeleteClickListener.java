/*
 * On a dialog click, if the network state status is 1, it posts the user's id and token as form
 * fields "i" and "k" to a path under the site_domain string. The reply goes to a SettingsCallback.
 * Any other status shows the no-internet message instead.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SettingsDeleteClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public SettingsDeleteClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SessionStore.getNetworkState(settingsActivity.context).status == 1) {
            String url = settingsActivity.getString(R.string.site_domain) + "/usuario/bc";
            FormBody.Builder body = new FormBody.Builder();
            body.add("i", settingsActivity.userId);
            body.add("k", settingsActivity.userToken);
            Request request = new Request.Builder().url(url).method("POST", body.build()).build();
            OkHttpClient httpClient = settingsActivity.httpClient;
            // enqueue sends the request off the calling thread, and OkHttp runs SettingsCallback
            // on its own worker thread.
            httpClient.newCall(request).enqueue(new SettingsCallback(settingsActivity));
        } else {
            settingsActivity.showNoInternet();
        }
    }
}
