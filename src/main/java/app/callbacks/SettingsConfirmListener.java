package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;
import http.FormContent.FormBodyBuilder;
import http.HttpClient;
import http.HttpRequest;
import network.HttpClientHelper;

/**
 * On confirm, posts the user id and token to /usuario/fbc. When not connected, it shows the
 * no-internet message instead.
 */
public final class SettingsConfirmListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity settingsActivity = this.activity;
        // connectionStatus 1 is the only value treated as online. Any other value skips the
        // request.
        if (SessionStore.from(settingsActivity.context).connectionStatus == 1) {
            String url = this.activity.getString(R.string.site_domain) + "/usuario/fbc";
            FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
            formBodyBuilder.add("i", this.activity.userId);
            formBodyBuilder.add("k", this.activity.userToken);
            HttpRequest request = com.amazon.device.ads.f0_2.c(url, "POST", formBodyBuilder.build());
            HttpClient httpClient = this.activity.httpClient;
            // The call is enqueued, so its result arrives later in SettingsRequestCallback.
            HttpClientHelper.newCall(httpClient, httpClient, request, false).enqueue(new SettingsRequestCallback(this.activity));
            return;
        }
        this.activity.showNoInternet();
    }
}
