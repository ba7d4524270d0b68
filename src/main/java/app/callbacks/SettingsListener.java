/*
 * Receives two asynchronous results from UserDataStore for the settings screen. The string result
 * is kept as originalTags. The boolean result, when false and the network status is 1, posts the
 * user id to the site's /usuario/sp endpoint, and SettingsResponseCallback handles the response.
 */
package app.callbacks;

import app.session.UserDataStore;
import app.util.SessionStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@SuppressWarnings("FieldCanBeLocal")
public final class SettingsListener implements UserDataStore.StringCallback, UserDataStore.BoolCallback
{
    public final SettingsActivity activity;
    public SettingsListener(final SettingsActivity settings)
    {
        activity = settings;
    }
    @Override
    public final void onString(String tags)
    {
        activity.originalTags = tags;
    }
    @Override
    public final void onBool(boolean isLimited)
    {
        // A true result sends nothing.
        if(!isLimited)
        {
            // Any network status other than 1 skips the request, and nothing here retries it
            // later.
            if(SessionStore.getNetworkState(activity.context).status == 1)
            {
                FormBody.Builder fd = new FormBody.Builder();
                fd.add("i", activity.userId);
                final String url = activity.getString(R.string.site_domain) + "/usuario/sp";
                Request request = new Request.Builder().url(url).method("POST", fd.build()).build();
                final OkHttpClient client = activity.httpClient;
                client.newCall(request).enqueue(new SettingsResponseCallback(activity));
            }
        }
    }
}
