// Part of the Play Core stand-in (no real counterpart by this name): a Task that is complete from
// the start. Listeners run on the main thread, as the real tasks' default executor does.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** A task already finished with a result or an error. */
public final class CompletedTask<ResultT> extends Task<ResultT> {

    private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private final ResultT result;
    private final Exception exception;

    private CompletedTask(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new CompletedTask<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new CompletedTask<>(null, e);
    }

    @Override public boolean isComplete() { return true; }

    @Override public boolean isSuccessful() { return exception == null; }

    @Override public ResultT getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override public Exception getException() { return exception; }

    @Override public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        return addOnSuccessListener(MAIN, listener);
    }

    @Override public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    @Override public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN, listener);
    }

    @Override public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (exception != null) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    @Override public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        return addOnCompleteListener(MAIN, listener);
    }

    @Override public Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }
}
