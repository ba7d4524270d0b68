package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.session.UserDataStore;

public final class SettingsResponseCallback implements ei.g_2 {
    public final SettingsActivity activity;

    public SettingsResponseCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(ei.g0_2 response) {
        if (response.f == 200) {
            try {
                ei.i0_2 body = response.i;
                if (body != null) {
                    String userPerm = body.s();
                    // The body is a JSON string literal, so the quotes are part of the compared
                    // text; any other value leaves the premium flag unchanged.
                    if (userPerm.equals("\"Y\"")) {
                        activity.sessionManager.setBoolean(UserDataStore.premium, true);
                        activity.runOnUiThread(new androidx.activity.b_2(this, 9));
                    }
                    if (userPerm.equals("\"N\"")) {
                        activity.sessionManager.setBoolean(UserDataStore.premium, false);
                    }
                }
            } catch (IOException e) {
            }
        }
        // Closed for every status, including non-200 responses and read failures.
        response.close();
    }

    @Override
    public final void b(IOException e) {
    }
}
