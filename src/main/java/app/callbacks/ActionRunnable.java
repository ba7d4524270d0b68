/*
 * Runs one of two jobs picked by `type`, using `target` and the `enabled` flag. Type 0 reads the
 * chat and session fields from the `MainActivity` behind a `ScreenshotWatcher` and, when the
 * network is up, POSTs them to one of two chat endpoints. Any other type syncs a
 * `SettingsActivity`'s save switch and result intent with `enabled`.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.util.SessionStore;
import com.dranenix.dranenix.activity.NoOpCallback;
import okhttp3.FormBody;
import okhttp3.Request;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean enabled;

    public ActionRunnable(final int type, final Object target, final boolean enabled) {
        this.type = type;
        this.target = target;
        this.enabled = enabled;
    }
    @Override
    public void run() {
        switch (type) {
            case 0: {
                final MainActivity.ScreenshotWatcher SSWatcher = (MainActivity.ScreenshotWatcher) target;
                final MainActivity activity = SSWatcher.activity;
                final String chatId = activity.chatUserId;
                // A status of 1 counts as connected; any other status shows the no-connection
                // notice and sends nothing.
                if (SessionStore.getNetworkState(activity.context).status == 1) {
                    // `enabled` true posts to "/chats/ssm" and false to "/chats/ssc", both under
                    // the `site_domain` string resource.
                    final String url = enabled ? activity.getString(R.string.site_domain) + "/chats/ssm"
                            : activity.getString(R.string.site_domain) + "/chats/ssc";
                    final FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("i", activity.userId);
                    formBuilder.add("k", activity.authToken);
                    formBuilder.add("d", chatId);
                    final Request request = new Request.Builder().url(url).method("POST", formBuilder.build()).build();
                    // `enqueue` sends asynchronously, and `NoOpCallback` receives the reply, so
                    // nothing here reads it.
                    activity.httpClient.newCall(request)
                            .enqueue(new NoOpCallback());
                } else {
                    activity.showNoConnection();
                }
                break;
            }

            default: {
                // Every type except 0 lands here, so `target` must be a `SettingsActivity` or this
                // cast throws `ClassCastException`.
                final SettingsActivity settings = (SettingsActivity) target;
                settings.binding.saveSwitch.setChecked(enabled);
                settings.resultIntent.putExtra("save", enabled);
                // Result code 600 carries the "save" extra just set, e.g. `enabled` false gives
                // save=false.
                settings.setResult(600, settings.resultIntent);
                // A new listener is attached to `saveMessagesSW` on each run.
                settings.binding.saveMessagesSW.setOnCheckedChangeListener(new SettingsSaveCheckedListener(settings));
                break;
            }
        }
    }
}
