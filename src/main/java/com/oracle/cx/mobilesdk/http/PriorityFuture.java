/*
 * Wraps a RunnableFuture with a fixed priority and passes every Future operation straight to it.
 * The shared comparator lets a PriorityBlockingQueue put higher-priority tasks at its head.
 */
package com.oracle.cx.mobilesdk.http;

import java.util.Comparator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future for priority tasks
 */
public class PriorityFuture<T> implements RunnableFuture<T> {

    private final RunnableFuture<T> future;
    private final int priority;
    /**
     * A priority queue takes the smallest element first, so the order is reversed: p1=5 and p2=1
     * give -1, placing o1 ahead. Null sorts before non-null, and every non-null element must be a
     * PriorityFuture for the casts to succeed.
     */
    static final Comparator<Runnable> comparator = new Comparator<Runnable>() {
        //compares to check which task has greater priority, if priority is same then
        // don't consider it
        @Override
        public int compare(Runnable o1, Runnable o2) {
            if (o1 == null && o2 == null)
                return 0;
            else if (o1 == null)
                return -1;
            else if (o2 == null)
                return 1;
            else {
                int p1 = ((PriorityFuture<?>) o1).getPriority();
                int p2 = ((PriorityFuture<?>) o2).getPriority();

                return p1 < p2 ? 1 : p1 == p2 ? 0 : -1;
            }
        }
    };

    public PriorityFuture(RunnableFuture<T> future, int priority) {
        this.future = future;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public void run() {
        future.run();
    }

}
