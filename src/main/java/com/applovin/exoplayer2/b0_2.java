package com.applovin.exoplayer2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * RxJava's global error handler (tag 5): an error no subscriber could take, such as a failed
 * preference write nobody listens to, is reported instead of crashing the app.
 */
public final class b0_2 implements Consumer<Throwable> {
    public final int tag;

    public b0_2(int tag) {
        this.tag = tag;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (tag) {
            default:
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
        }
    }
}
