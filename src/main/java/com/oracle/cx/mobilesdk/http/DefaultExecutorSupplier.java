/*
 * Builds fixed-size thread pools that run HTTP work in priority order and can be paused and
 * resumed. Tasks go through submit, where newTaskFor wraps each PriorityCallable in a
 * PriorityFuture. The PriorityBlockingQueue then orders tasks with PriorityFuture's comparator.
 * While paused, pool threads block in beforeExecute until resume signals them.
 */
package com.oracle.cx.mobilesdk.http;

import com.oracle.cx.mobilesdk.ORABaseConfigSettings;

import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class DefaultExecutorSupplier {

    /**
     * Pool size is read once, when the class loads, and shared by every executor.
     */
    private static final int threadCount = ORABaseConfigSettings.HTTP_THREAD_COUNT.getLimit();

    public static PausablePriorityThreadPoolExecutor newExecutor() {
        return new PausablePriorityThreadPoolExecutor();
    }

    /**
     * Pausable Priority Thread Pool Executor
     */
    public static class PausablePriorityThreadPoolExecutor extends ThreadPoolExecutor {

        private ReentrantLock pauseLock = new ReentrantLock();
        private Condition resumeCondition = pauseLock.newCondition();
        private boolean paused;

        public PausablePriorityThreadPoolExecutor() {
            // Core and maximum size are equal, so the pool stays fixed. The 10 is only the queue's
            // starting capacity, since a PriorityBlockingQueue grows without bound.
            super(threadCount, threadCount, 0, TimeUnit.MILLISECONDS,
                    new PriorityBlockingQueue<Runnable>(10, PriorityFuture.comparator));
        }

        public void pause() {
            pauseLock.lock();
            try {
                paused = true;
            } finally {
                pauseLock.unlock();
            }
        }

        public void resume() {
            pauseLock.lock();
            try {
                paused = false;
                resumeCondition.signalAll();
            } finally {
                pauseLock.unlock();
            }
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            pauseLock.lock();
            try {
                // The loop re-checks the flag after each wakeup, so a spurious wakeup cannot let a
                // task start while paused.
                while (paused) {
                    resumeCondition.await();
                }
            } catch (InterruptedException ie) {
                // Interruption restores the thread's flag and ends the wait, and the task then
                // runs even if the pool is still paused.
                t.interrupt();
            } finally {
                pauseLock.unlock();
            }
        }

        @Override
        protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {

            RunnableFuture<T> future = super.newTaskFor(callable);

            // Every callable must be a PriorityCallable or this cast throws ClassCastException;
            // the wrapper carries the priority the queue comparator reads.
            return new PriorityFuture<T>(future, ((PriorityCallable<T>) callable).getPriority());

        }

    }

}
