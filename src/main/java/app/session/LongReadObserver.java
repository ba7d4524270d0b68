package app.session;

import android.util.Log;

/**
 * Passes a read long to the callback. On error only the key name is logged and the callback never
 * runs.
 */
public final class LongReadObserver extends be.a_2
{
    private final u0.d_2.a_2 key;
    private final UserDataStore.LongCallback callback;

    public LongReadObserver(UserDataStore.LongCallback callback, u0.d_2.a_2 key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.d("RandoInfo", "READ LONG ERROR KEY: " + key.a);
        a();
    }

    @Override
    public final void onSuccess(Object object) {
        long value = (Long) object;
        callback.onLong(value);
        a();
    }
}
