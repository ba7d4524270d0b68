// Stand-in for com.google.android.play:core Task (the Play Store services are absent here): real
// member names; the stand-in's tasks are complete when handed out.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** The result of an asynchronous Play Core call. */
public abstract class Task<ResultT> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract ResultT getResult();

    public abstract Exception getException();

    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);

    public abstract Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener);

    public abstract Task<ResultT> addOnFailureListener(OnFailureListener listener);

    public abstract Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);

    public abstract Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener);
}
