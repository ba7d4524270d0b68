package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.session.UserDataStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of the alias save (/usuario/aa). On 200 the new alias is stored and kept on the activity,
 * and result 600 makes the main screen reload it; any other status or a network failure restores
 * the save button and shows an error.
 */
public final class SettingsTextSaveCallback2 implements Callback {
    public final SettingsActivity activity;
    public final String alias;

    public SettingsTextSaveCallback2(SettingsActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final boolean saved = response.code() == 200;
        response.close();
        activity.runOnUiThread(() -> {
            activity.binding.updateSpinner.setVisibility(android.view.View.GONE);
            activity.binding.update.setVisibility(android.view.View.VISIBLE);
            if (saved) {
                activity.alias = alias;
                activity.sessionManager.setString(UserDataStore.alias, alias);
                activity.setResult(600, activity.resultIntent);
                activity.showError(activity.getString(R.string.updated));
            } else {
                activity.showError(activity.getString(R.string.generic_error));
            }
        });
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            activity.binding.updateSpinner.setVisibility(android.view.View.GONE);
            activity.binding.update.setVisibility(android.view.View.VISIBLE);
            activity.showError(activity.getString(R.string.generic_error));
        });
    }
}
