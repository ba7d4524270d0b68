/*
 * Reads the server's premium status for SettingsActivity. A 200 response whose body is the JSON
 * string Y sets the premium flag and posts a UI-thread task; N clears the flag. Any other body, a
 * status other than 200, a read error or a network failure leaves the flag as it was.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.session.UserDataStore;

public final class SettingsResponseCallback implements Callback {
    public final SettingsActivity activity;

    public SettingsResponseCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    String userPerm = body.string();
                    // The body is compared with its quotes included, so an unquoted Y or N matches
                    // neither branch.
                    if (userPerm.equals("\"Y\"")) {
                        activity.sessionManager.setBool(UserDataStore.premium, true);
                        activity.runOnUiThread(new androidx.activity.b_2(this, 9));
                    }
                    if (userPerm.equals("\"N\"")) {
                        activity.sessionManager.setBool(UserDataStore.premium, false);
                    }
                }
            } catch (IOException e) {
            }
        }
        // close still runs after a failed read, because the IOException is caught inside the try.
        response.close();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }
}
