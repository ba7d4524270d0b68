/*
 * Handles the sign-up HTTP response. A 200 body is parsed as JSON, and its status field decides
 * the outcome: 1 passes the returned identifier, alias and passphrase with the key to
 * NavigateToMainRunnable; 0 runs BackgroundTask; 2 marks the user banned and opens BannedActivity.
 * Network failures, parse errors and non-200 codes each post their own runnable through
 * runOnUiThread. The response is closed at the end of onResponse whatever the outcome.
 */
package app.callbacks;

import android.content.Intent;

import com.dranenix.dranenix.activity.BannedActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.UserDataStore;

public final class SignUpResponseCallback implements okhttp3.Callback
{
    public final WelcomeSignUpActivity activity;
    /**
     * Passed unchanged to NavigateToMainRunnable when the status is 1.
     */
    public final String key;

    @Override
    public final void onFailure(okhttp3.Call call, IOException e)
    {
        activity.runOnUiThread(new androidx.emoji2.text.n_2(this, 6));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response)
    {
        if (response.code() == 200)
        {
            try
            {
                // A null body skips all handling without reporting an error; the response is still
                // closed below.
                if (response.body() != null)
                {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String identifier;
                    String alias;
                    String passPhrase;
                    // The status is read by three independent ifs, so a value other than 0, 1 or 2
                    // matches none of them and nothing happens.
                    if (jsonObject.getInt("status") == 1)
                    {
                        identifier = jsonObject.getString("identificador");
                        alias = jsonObject.getString("alias");
                        passPhrase = jsonObject.getString("clave");
                        activity.runOnUiThread(new NavigateToMainRunnable(this, passPhrase, identifier, key, alias));
                    }
                    if (jsonObject.getInt("status") == 0)
                    {
                        activity.runOnUiThread(new BackgroundTask(this, 4));
                    }
                    if (jsonObject.getInt("status") == 2)
                    {
                        activity.sessionHelper.setBool(UserDataStore.banned, true);
                        try
                        {
                            // The "left" value is optional. If it is missing, the JSONException is
                            // ignored and only the ban flag is stored.
                            activity.sessionHelper.setLong(UserDataStore.bannedHard, jsonObject.getLong("left"));
                        }
                        catch (JSONException ignored)
                        {
                        }

                        Intent intent = new Intent(activity, BannedActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // Finishing removes the sign-up screen, so Back from the ban screen does
                        // not return to it.
                        activity.finish();
                    }
                }
            }
            catch (IOException | JSONException e)
            {
                // Catches IOException from reading the body and JSONException from parsing or a
                // missing key, for example a status 1 reply without "clave".
                activity.runOnUiThread(new com.applovin.exoplayer2.a.d1_2(this, 6));
            }

        }
        else
        {
            activity.runOnUiThread(new com.appodeal.ads.utils.u_2(this, 11));
        }
        response.close();
    }

    public SignUpResponseCallback(WelcomeSignUpActivity signupActivity, String key)
    {
        activity = signupActivity;
        this.key = key;
    }
}
