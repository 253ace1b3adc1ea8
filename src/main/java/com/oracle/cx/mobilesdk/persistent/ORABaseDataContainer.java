/*
 * Reads and writes string settings in a SharedPreferences store named by the subclass's module id.
 * Each call first checks the id, which must be non-empty and only letters and digits, and that the
 * key is not null. Reads fall back to the key's own default when nothing is stored. Writes store a
 * value only if the key accepts it.
 */
package com.oracle.cx.mobilesdk.persistent;

import android.content.Context;
import android.text.TextUtils;

import com.oracle.cx.mobilesdk.ORASharedPrefsManager;
import com.oracle.cx.mobilesdk.contracts.IORAConfigSetting;
import com.oracle.cx.mobilesdk.exceptions.ORAModuleIDException;
import com.oracle.cx.mobilesdk.utils.ORALogger;

public abstract class ORABaseDataContainer {

    private final Context context;

    public ORABaseDataContainer(Context context) {
        this.context = context;

    }

    private void checkKey(IORAConfigSetting key) {
        if (key == null)
            throw new NullPointerException("Key can't be null");
    }

    private ORASharedPrefsManager createManager(String prefsName) {
        return new ORASharedPrefsManager(prefsName, context);
    }

    /**
     * For example, "ORACORE" passes, while "ora-core" or an empty id throws ORAModuleIDException.
     */
    private void validateModuleId() {
        if (TextUtils.isEmpty(getModuleId()) || !getModuleId().matches("^[a-zA-Z0-9]*$"))
            throw new ORAModuleIDException("Invalid Module ID");
    }

    public abstract String getModuleId();

    /**
     * get the value of specific key from SharedPreferences storage
     *
     * @return the value or default value if the key isn't exist
     */

    public String getValue(IORAConfigSetting key) {
        // A stored value wins even if it is empty; the key's default is computed from the context
        // only when no entry exists.
        validateModuleId();
        checkKey(key);
        // A new manager is created on each call, bound to the store named by the module id.
        ORASharedPrefsManager manager = createManager(getModuleId());
        if (manager.hasKey(key.getKey()))
            return manager.getString(key.getKey());
        else
            return key.getValue(context);
    }

    /**
     * set the value of specific key
     *
     * @return false if the value is not valid for the key
     */
    public boolean setValue(IORAConfigSetting key, String value) {
        validateModuleId();
        checkKey(key);

        // A rejected value is only logged and leaves the stored value unchanged, and the caller
        // sees false.
        if (!key.isValid(value)) {
            ORALogger.error("ORABaseDataContainer", "**************************************************");
            ORALogger.error("ORABaseDataContainer", "Invalid value for key " + key.getKey());
            ORALogger.error("ORABaseDataContainer", "***************************************************");
            return false;
        }

        ORASharedPrefsManager manager = createManager(getModuleId());

        manager.putString(key.getKey(), value);

        return true;
    }

}
