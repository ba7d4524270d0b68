/*
 * Reacts to the mailing switch by posting the new choice to the site's /usuario/mailing endpoint
 * with the user's id and token, or by showing the no-internet notice when the stored network
 * status isn't 1. The switch is disabled and a progress view shown before the request goes out,
 * and SettingsRequestCallback2 receives the response along with the checked value.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// This callback is used for the mailing check box state change
public final class MailingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public MailingCheckedListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (SessionStore.getNetworkState(settings.context).status == 1) {
            // Disabled before sending so another toggle can't start a second request; nothing in
            // this listener turns it back on.
            settings.binding.mailingSwitch.setEnabled(false);
            settings.binding.mailingProgress.setVisibility(View.VISIBLE);
            final String url = settings.getString(R.string.site_domain) + "/usuario/mailing";
            final FormBody.Builder form = new FormBody.Builder();
            form.add("i", settings.userId);
            form.add("k", settings.userToken);
            form.add("m", (checked ? "Y" : "N"));
            final Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("POST", form.build());
            final Request request = builder.build();
            final OkHttpClient httpClient = settings.httpClient;
            httpClient.newCall(request).enqueue(new SettingsRequestCallback2(settings, checked));
        }
        else {
            settings.showNoInternet();
        }
    }
}
