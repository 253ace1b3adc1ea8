package com.oracle.cx.mobilesdk.http;

import java.util.concurrent.Callable;

/**
 * Callable with Priority property
 */
public interface PriorityCallable<T> extends Callable<T> {

    /**
     * Higher values run first; see PriorityFuture.comparator.
     */
    int getPriority();
}
