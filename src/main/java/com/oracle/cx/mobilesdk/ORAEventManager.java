/*
 * Guards the event store with a cap on persisted events and notifies observers after each stored
 * event. Once the cap is reached, storeEvent trims the oldest rows before inserting, and an
 * observer keeps the cap in step with live config changes. All store access goes through
 * synchronized methods on this instance, so counting, trimming and inserting are not interleaved
 * by other callers of the same manager.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.Observable;
import java.util.Observer;

final class ORAEventManager extends Observable {


    private final ORAEventDatabaseAccessor databaseAccessor;
    private int maxPersistedEvents;

    ORAEventManager(Context context, ORABaseConfig config){
        databaseAccessor = new ORAEventDatabaseAccessor(context);
        maxPersistedEvents = ORABaseConfigSettings.MAX_PERSISTED_EVENTS.getLimit();


        config.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object value) {
                if (value == ORABaseConfigSettings.MAX_PERSISTED_EVENTS){
                    maxPersistedEvents =  ORABaseConfigSettings.MAX_PERSISTED_EVENTS.getLimit();
                }
            }
        });
    }


    private void notifyEventStored(ORAEventMap eventMap){
        this.setChanged();
        this.notifyObservers(eventMap);
        this.clearChanged();

    }

    synchronized int getEventCount() {
        return databaseAccessor.getEventCount();
    }

    synchronized ORAEventBatch getBatch(int limit){
        return databaseAccessor.loadBatch(limit);
    }

    synchronized void storeEvent(ORAEventMap eventMap) {

        if(getEventCount() >= maxPersistedEvents){
            // Trims so that one row is free before the insert. With a cap of 1000 and 1000 stored,
            // 1 row goes. With 1005 stored after the cap was lowered, 6 go, leaving 999 before the
            // insert.
            trimEvents(getEventCount() - maxPersistedEvents + 1); // Needs one extra space
        }

        databaseAccessor.insertEvent(eventMap);
        notifyEventStored(eventMap);
    }


    synchronized void removeBatch(ORAEventBatch batch){
        if(batch == null || batch.getEventCount() == 0){
            return;
        }
        // Deletes as many of the oldest rows as the batch holds, relying on loadBatch having read
        // the oldest rows in the same order.
        databaseAccessor.trimEvents(batch.getEventCount());
    }

    synchronized void trimEvents(int total){
        try{
            databaseAccessor.trimEvents(total);
        }catch (RuntimeException e){
            ORALogger.errorWithThrowable("ORAEventManager", "RuntimeException while trimming event store to: ",e);
        }
    }
}
