package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.session.SessionStore;

import ei.b0_2;
import ei.d0_2;
import ei.t;

// This callback is used for the mailing check box state change
public final class MailingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public MailingCheckedListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingsActivity settings = this.settings;
        // The request is sent only in session state 1. Any other state just shows the no-internet
        // message.
        if (SessionStore.getInstance(settings.context).state == 1) {
            // Disabled with progress shown so the switch cannot fire again while a request is in
            // flight.
            settings.binding.mailingSwitch.setEnabled(false);
            settings.binding.mailingProgress.setVisibility(View.VISIBLE);
            final String url = settings.getString(R.string.site_domain) + "/usuario/mailing";
            final t.a_2 form = new t.a_2();
            form.a("i", settings.userId);
            form.a("k", settings.userToken);
            // The new checked state is sent as "Y" or "N".
            form.a("m", (checked ? "Y" : "N"));
            final d0_2.a_2 builder = new d0_2.a_2();
            builder.f(url);
            builder.d("POST", form.b());
            final d0_2 request = builder.b();
            final b0_2 httpClient = settings.httpClient;
            bf.k_2.a(httpClient, httpClient, request, false).s(new SettingsRequestCallback2(settings, checked));
        }
        else {
            settings.showNoInternet();
        }
    }
}
