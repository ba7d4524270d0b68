// Stand-in for com.google.firebase:firebase-crashlytics FirebaseCrashlytics (the real one needs a
// FirebaseApp and its backend): same member names; reports are written to the Android log only.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting entry point; here each report goes to logcat under the tag "FirebaseCrashlytics". */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "userId = " + identifier);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "custom key " + key + " = " + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, Long.toString(value));
    }
}
