// Stand-in for com.google.android.play:core OnSuccessListener (see Task).
package com.google.android.play.core.tasks;

/** Called with the result when a task succeeds. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
