package app.callbacks;

import app.data.DataStore;
import app.helpers.CallHelper;
import app.http.FormData;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.util.SessionStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

@SuppressWarnings("FieldCanBeLocal")
public final class SettingsListener implements DataStore.StringCallback, DataStore.BoolCallback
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
        // The server request is sent only when the flag is false and the session loginState is 1.
        // In every other case nothing happens.
        if(!isLimited)
        {
            if(SessionStore.getInstance(activity.context).loginState == 1)
            {
                FormData.WritableFormData fd = new FormData.WritableFormData();
                fd.add("i", activity.userId);
                final String url = activity.getString(R.string.site_domain) + "/usuario/sp";
                HttpRequest request = com.amazon.device.ads.f0_2.c(url, "POST", fd.build());
                final HttpClient client = activity.httpClient;
                // SettingsResponseCallback on the same activity handles the reply.
                CallHelper.newCall(client, client, request, false).enqueue(new SettingsResponseCallback(activity));
            }
        }
    }
}
