/*
 * Dialog handler that asks the server to run the /usuario/fbc action for the signed-in user. It
 * sends the user id and token as form fields i and k in a POST and leaves the reply to
 * SettingsRequestCallback. If the network status is not 1, it only calls showNoInternet.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SettingsConfirmListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so the same request goes out whichever button this listener
        // is attached to.
        if (SessionStore.getNetworkState(activity.context).status == 1) {
            String url = this.activity.getString(R.string.site_domain) + "/usuario/fbc";
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("i", this.activity.userId);
            formBodyBuilder.add("k", this.activity.userToken);
            Request request = new Request.Builder().url(url).method("POST", formBodyBuilder.build()).build();
            OkHttpClient httpClient = this.activity.httpClient;
            httpClient.newCall(request).enqueue(new SettingsRequestCallback(this.activity));
            return;
        }
        this.activity.showNoInternet();
    }
}
