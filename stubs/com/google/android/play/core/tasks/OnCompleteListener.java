// Stand-in for com.google.android.play:core OnCompleteListener (see Task).
package com.google.android.play.core.tasks;

/** Called when a task completes, successfully or not. */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
