package app.session;

import android.util.Log;

/**
 * Passes a read boolean to the callback. On error only the key name is logged and the callback
 * never runs.
 */
public final class BoolReadObserver extends be.a_2
{
    private final u0.d_2.a_2 key;
    private final UserDataStore.BoolCallback callback;

    public BoolReadObserver(UserDataStore.BoolCallback callback, u0.d_2.a_2 key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ BOOL ERROR KEY: " + key.a);
        a();
    }

    @Override
    public final void onSuccess(Object object) {
        boolean value = (Boolean) object;
        callback.onBool(value);
        a();
    }
}
