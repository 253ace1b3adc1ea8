/*
 * A Callable that holds a listener spec and an event map. call() asks the spec for its listener
 * and then always throws NullPointerException, so it never returns a map.
 */
package com.oracle.cx.mobilesdk.event;

import com.oracle.cx.mobilesdk.ORAEventMap;

import java.util.concurrent.Callable;

public class ORAEventUpdateTask implements Callable<ORAEventMap> {
    private ORAEventListenerSpec listener;
    private ORAEventMap eventMap;

    public ORAEventUpdateTask(ORAEventListenerSpec listener, ORAEventMap eventMap) {
        this.eventMap = eventMap;
        this.listener = listener;
    }

    @Override
    public ORAEventMap call() {
        listener.getListener();
        // getListener() never supplies a listener, so the update cannot be performed
        throw new NullPointerException();
    }

}
