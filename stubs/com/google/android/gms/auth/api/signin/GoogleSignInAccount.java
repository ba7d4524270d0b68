// Stand-in for play-services-auth GoogleSignInAccount (Google sign-in cannot run here): the signed-in
// account as the app reads it (ID token, e-mail, expiry).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;
    private final String email;
    private final long expirationTimeSecs;

    GoogleSignInAccount(String idToken, String email, long expirationTimeSecs) {
        this.idToken = idToken;
        this.email = email;
        this.expirationTimeSecs = expirationTimeSecs;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    /** Expired once the token's expiry time (seconds) has passed. */
    public boolean isExpired() {
        return System.currentTimeMillis() / 1000L >= expirationTimeSecs;
    }
}
