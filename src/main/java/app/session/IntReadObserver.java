/*
 * Receives the single result of a preference read, unboxes it to int and hands it to the callback;
 * an error only logs the key name, so the callback never runs.
 */
package app.session;

import android.util.Log;

public final class IntReadObserver extends io.reactivex.rxjava3.observers.DisposableSingleObserver
{
    private final androidx.datastore.preferences.core.Preferences.Key key;
    private final UserDataStore.IntCallback callback;

    public IntReadObserver(UserDataStore.IntCallback callback, androidx.datastore.preferences.core.Preferences.Key key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ INT ERROR KEY: " + key.getName());
        dispose();
    }

    @Override
    public final void onSuccess(Object object) {
        // A non-Integer result throws ClassCastException here.
        int value = (Integer) object;
        callback.onInt(value);
        dispose();
    }
}
