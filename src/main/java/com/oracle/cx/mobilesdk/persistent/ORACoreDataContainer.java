/*
 * Container for the core module's settings, stored under the fixed id "ORACORE", that also passes
 * each write to the shared data collector.
 */
package com.oracle.cx.mobilesdk.persistent;

import android.content.Context;

import com.oracle.cx.mobilesdk.ORABaseDataCollector;
import com.oracle.cx.mobilesdk.contracts.IORAConfigSetting;

public class ORACoreDataContainer extends ORABaseDataContainer {
    public ORACoreDataContainer(Context context) {
        super(context);
    }

    @Override
    public String getModuleId() {
        return "ORACORE";
    }

    @Override
    public boolean setValue(IORAConfigSetting key, String value) {
        // The collector is updated before the base class validates the value, so it receives the
        // value even when setValue then returns false.
        ORABaseDataCollector.getInstance().updateConfig(key.getKey(), value);
        return super.setValue(key, value);
    }


}
