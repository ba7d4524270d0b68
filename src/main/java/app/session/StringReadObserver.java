package app.session;

import android.util.Log;

/**
 * Passes a read string to the callback. On error the key name and cause are logged and the
 * callback never runs.
 */
public final class StringReadObserver extends io.reactivex.rxjava3.observers.DisposableSingleObserver
{
    private final androidx.datastore.preferences.core.Preferences.Key key;
    private final UserDataStore.StringCallback callback;

    public StringReadObserver(UserDataStore.StringCallback callback, androidx.datastore.preferences.core.Preferences.Key key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ STRING ERROR KEY: " + key.getName(), throwable);
        dispose();
    }

    @Override
    public final void onSuccess(Object object) {
        String value = (String) object;
        callback.onString(value);
        dispose();
    }
}
