/*
 * Runnable that completes sign-up: it creates a session from the collected profile data, then
 * starts MainActivity with the OAuth token in the "oauth" extra and finishes the welcome screen.
 */
package app.callbacks;

import android.content.Intent;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeLoginTask implements Runnable {

    public final WelcomeSignUpActivity activity;
    public final String firstName;
    public final String lastName;
    public final String oauthToken;
    public final String email;
    public final int gender;
    public final String birthday;
    public final String country;
    public final String city;
    public final String zipCode;

    public WelcomeLoginTask(WelcomeSignUpActivity activity, String firstName, String lastName, String token, String email, int gender, String birthday, String country, String city, String zipCode) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.oauthToken = token;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
        this.country = country;
        this.city = city;
        this.zipCode = zipCode;
    }

    @Override
    public final void run() {
        // 18 and 60 are passed as fixed values for every new session; every other argument comes
        // straight from the constructor.
        activity.sessionHelper.createSession(firstName, lastName, oauthToken, email, gender, birthday, country, 18, 60, city, zipCode);
        final Intent i = new Intent(activity.context, MainActivity.class);
        // This closes any activities above an existing MainActivity in the task; without
        // FLAG_ACTIVITY_SINGLE_TOP, that instance is itself recreated to receive this intent.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("oauth", oauthToken);
        activity.startActivity(i);
        // Finishing after startActivity takes the welcome screen off the back stack, so Back from
        // MainActivity does not return to it.
        activity.finish();
    }

}
