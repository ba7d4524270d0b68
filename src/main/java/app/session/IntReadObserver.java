package app.session;

import android.util.Log;

/**
 * Passes a read int to the callback. On error only the key name is logged and the callback never
 * runs.
 */
public final class IntReadObserver extends be.a_2
{
    private final u0.d_2.a_2 key;
    private final UserDataStore.IntCallback callback;

    public IntReadObserver(UserDataStore.IntCallback callback, u0.d_2.a_2 key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ INT ERROR KEY: " + key.a);
        a();
    }

    @Override
    public final void onSuccess(Object object) {
        int value = (Integer) object;
        callback.onInt(value);
        a();
    }
}
