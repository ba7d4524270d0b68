package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import network.SessionStore;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

/**
 * Type 0 reports a screenshot event for the current chat, and any other type restores the settings
 * save switch. The target must be a ScreenshotWatcher for type 0 and a SettingsActivity otherwise,
 * or the cast fails.
 */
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
                final String chatId = activity.currentChatId;
                // Nothing is sent unless the session state is 1.
                if (SessionStore.get(activity.context).state == 1) {
                    // enabled picks the endpoint: true posts to /chats/ssm, false to /chats/ssc.
                    final String url = enabled ? activity.getString(R.string.site_domain) + "/chats/ssm"
                            : activity.getString(R.string.site_domain) + "/chats/ssc";
                    final FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("i", activity.userId);
                    formBuilder.add("k", activity.userKey);
                    formBuilder.add("d", chatId);
                    final Request request = com.amazon.device.ads.f0_2.c(url, "POST", formBuilder.build());
                    new RealCall(activity.httpClient, request, false)
                            .enqueue(new com.bumptech.glide.manager.i_2());
                } else {
                    activity.showNoConnection();
                }
                break;
            }

            default: {
                final SettingsActivity settings = (SettingsActivity) target;
                // The new listener is attached after setChecked, so it does not see this change.
                settings.binding.saveSwitch.setChecked(enabled);
                settings.resultIntent.putExtra("save", enabled);
                // Result code 600 with the "save" extra carries the choice back to the caller.
                settings.setResult(600, settings.resultIntent);
                settings.binding.saveSwitch.setOnCheckedChangeListener(new SaveToggleListener(settings));
                break;
            }
        }
    }
}
