package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import network.NetworkMonitor;

/**
 * On confirm, posts the user id and token to the site's /usuario/bc path when the network monitor
 * reports status 1.
 */
public final class SettingsDeleteClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    public SettingsDeleteClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.settingsActivity;
        // Any status other than 1 skips the request and shows the no-internet message.
        if (NetworkMonitor.get(activity.context).status == 1) {
            String url = activity.getString(R.string.site_domain) + "/usuario/bc";
            ei.t.a_2 body = new ei.t.a_2();
            body.a("i", activity.userId);
            body.a("k", activity.userToken);
            ei.d0_2 request = com.amazon.device.ads.f0_2.c(url, "POST", body.b());
            ei.b0_2 httpClient = activity.httpClient;
            // The server's answer is handled by SettingsCallback.
            bf.k_2.a(httpClient, httpClient, request, false).s(new SettingsCallback(activity));
        } else {
            activity.showNoInternet();
        }
    }
}
