package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services Tasks' Task: the result of an asynchronous Play services call. The
 * stand-ins answer at once, so a task here is complete when made (by {@link Tasks}); as with the real one,
 * listeners added to a complete task are called on the main looper, not from inside the add call.
 */
public abstract class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The constructor is package-private here, so only Tasks makes tasks; the real Task has a
     * public constructor.
     */
    Task() {
    }

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            MAIN.post(() -> listener.onSuccess(getResult()));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            MAIN.post(() -> listener.onFailure(getException()));
        }
        return this;
    }
}
