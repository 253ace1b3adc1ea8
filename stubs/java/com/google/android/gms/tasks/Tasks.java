package com.google.android.gms.tasks;

/** Stand-in for Google Play services Tasks' Tasks: makes tasks that are already complete. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return null;
            }
        };
    }

    public static <TResult> Task<TResult> forException(final Exception e) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public TResult getResult() {
                // The real Task throws RuntimeExecutionException for a failed task here; this stub
                // throws IllegalStateException.
                throw new IllegalStateException("Task failed", e);
            }

            @Override
            public Exception getException() {
                return e;
            }
        };
    }
}
