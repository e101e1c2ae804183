package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task: already complete, it hands its result to each success listener.
 */
public class Task {

    public final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Task addOnSuccessListener(OnSuccessListener listener) {
        listener.onSuccess(result);
        return this;
    }
}
