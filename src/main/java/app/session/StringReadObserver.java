package app.session;

import android.util.Log;

/**
 * Passes a read string to the callback. On error only the key name is logged and the callback
 * never runs.
 */
public final class StringReadObserver extends be.a_2
{
    private final u0.d_2.a_2 key;
    private final UserDataStore.StringCallback callback;

    public StringReadObserver(UserDataStore.StringCallback callback, u0.d_2.a_2 key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ STRING ERROR KEY: " + key.a);
        a();
    }

    @Override
    public final void onSuccess(Object object) {
        String value = (String) object;
        callback.onString(value);
        a();
    }
}
