/*
 * Receives the single result of a preference read, unboxes it to long and hands it to the
 * callback; an error only logs the key name, so the callback never runs.
 */
package app.session;

import android.util.Log;

public final class LongReadObserver extends io.reactivex.rxjava3.observers.DisposableSingleObserver
{
    private final androidx.datastore.preferences.core.Preferences.Key key;
    private final UserDataStore.LongCallback callback;

    public LongReadObserver(UserDataStore.LongCallback callback, androidx.datastore.preferences.core.Preferences.Key key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ LONG ERROR KEY: " + key.getName());
        dispose();
    }

    @Override
    public final void onSuccess(Object object) {
        // Throws ClassCastException if the read produced something other than a Long.
        long value = (Long) object;
        callback.onLong(value);
        dispose();
    }
}
