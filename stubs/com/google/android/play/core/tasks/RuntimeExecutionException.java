// Stand-in for com.google.android.play:core RuntimeExecutionException (see Task).
package com.google.android.play.core.tasks;

/** Thrown by getResult() of a failed task. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
