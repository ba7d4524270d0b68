// Stand-in for com.google.android.play:core OnFailureListener (see Task).
package com.google.android.play.core.tasks;

/** Called with the error when a task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
