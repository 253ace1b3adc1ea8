/*
 * Identifies an event listener by name. equals and hashCode use only the name, so two specs with
 * the same name count as one in sets and maps.
 */
package com.oracle.cx.mobilesdk.event;

import com.oracle.cx.mobilesdk.contracts.IORAEventListener;

public class ORAEventListenerSpec {
    private String name;

    IORAEventListener getListener() {
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ORAEventListenerSpec) {
            return ((ORAEventListenerSpec) obj).getName().equals(name);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

}
