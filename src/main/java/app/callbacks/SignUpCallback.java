/*
 * Handles the server reply to a request made by WelcomeSignUpActivity and turns each outcome into
 * a task posted to that activity's UI thread. A network failure posts DialogRunnable kind 7. A 200
 * reply is parsed as JSON: valid 1 posts WelcomeLoginTask with the returned profile and the stored
 * session, and valid 0 posts InvalidUserRunnable. A body read or parse error posts ErrorRunnable
 * kind 3, and any other status posts TaskRunner kind 5 with the response.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.async.TaskRunner;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.runnables.InvalidUserRunnable;
import app.tasks.DialogRunnable;
import app.tasks.ErrorRunnable;

public final class SignUpCallback implements Callback {
    public final WelcomeSignUpActivity activity;
    public final String session;

    public SignUpCallback(WelcomeSignUpActivity welcomeSignUpActivity, String session) {
        this.activity = welcomeSignUpActivity;
        this.session = session;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        this.activity.runOnUiThread(new DialogRunnable(this, 7));
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response httpResponse) {
        if (httpResponse.code() == 200) {
            try {
                ResponseBody httpResponseBody = httpResponse.body();
                // A 200 reply with no body posts nothing.
                if (httpResponseBody != null) {
                    JSONObject jSONObject = new JSONObject(httpResponseBody.string());
                    int valid = jSONObject.getInt("valid");
                    if (valid == 1) {
                        String identifier = jSONObject.getString("identificador");
                        String alias = jSONObject.getString("alias");
                        String password = jSONObject.getString("clave");
                        int age = jSONObject.getInt("edad");
                        String gender = jSONObject.getString("genero");
                        String seekingGender = jSONObject.getString("buscagenero");
                        String bio = jSONObject.getString("bio");
                        String photo = jSONObject.getString("p");
                        // A bio sent as the text "null" becomes an empty string before it reaches
                        // WelcomeLoginTask.
                        if (bio.equals("null")) {
                            bio = "";
                        }
                        this.activity.runOnUiThread(new WelcomeLoginTask(this.activity, password, identifier, this.session, alias, age, gender, seekingGender, bio, photo));
                    }
                    // A valid value other than 0 or 1 posts nothing.
                    if (valid == 0) {
                        this.activity.runOnUiThread(new InvalidUserRunnable(this, 7));
                    }
                }
            } catch (IOException | JSONException e) {
                this.activity.runOnUiThread(new ErrorRunnable(this, 3));
            }
        } else {
            this.activity.runOnUiThread(new TaskRunner(5, this, httpResponse));
        }
        // Closed on each path that returns normally, after any task has been posted.
        httpResponse.close();
    }
}
