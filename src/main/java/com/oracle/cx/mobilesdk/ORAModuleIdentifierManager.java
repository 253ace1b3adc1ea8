/*
 * Tracks which modules declared in config have registered, using two preference stores: a state
 * map from module id to ready flag, and one namespace of identifier key/value pairs shared by all
 * modules. The manager is a lazy singleton. Construction seeds the state map with false for each
 * module in ORABaseConfigSettings.MODULES when the map is empty. registerModule accepts only ids
 * listed in the MODULES value from ORACoreDataContainer, stores their identifiers and marks them
 * ready. Once every declared module is ready, it pauses and resumes ORABaseDataCollector events.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;

import com.oracle.cx.mobilesdk.persistent.ORACoreDataContainer;
import com.oracle.cx.mobilesdk.utils.ORALogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @hide
 */

public class ORAModuleIdentifierManager {

    /**
     * Holds the Context from the first getInstance call; contexts passed to later calls are
     * ignored.
     */
    private static ORAModuleIdentifierManager instance;
    private final Context context;
    private final ORACoreDataContainer dataContainer;

    private ORAModuleIdentifierManager(Context context) {
        this.context = context;
        this.dataContainer = new ORACoreDataContainer(context);
        initModuleStates();
    }

    public synchronized static ORAModuleIdentifierManager getInstance(Context context) {
        if (instance == null) {
            instance = new ORAModuleIdentifierManager(context);
        }
        return instance;
    }

    /* Helper methods */

    private List<String> getReadyModules() {
        List<String> readyModules = new ArrayList<>();
        // Collects ids whose flag is true. Every value in the state map must be a Boolean, or the
        // cast throws.
        for (Map.Entry entry : getSharedPrefs("com.oracle.cx.modules.statemap").getAll().entrySet()) {
            if((Boolean) entry.getValue()) {
                readyModules.add((String) entry.getKey());
            }
        }
        return readyModules;
    }

    /**
     * A new wrapper is built on each call; all state lives in the named preference store, not in
     * this object.
     */
    private ORASharedPrefsManager getSharedPrefs(String prefsKey) {
        return new ORASharedPrefsManager(prefsKey, context);
    }

    private void initModuleStates() {
        String[] declaredModuleList = ORABaseConfigSettings.MODULES.getArrayValue();
        if (declaredModuleList == null) {
            ORALogger.debug("ORABaseModuleDataContainer", "Module section (ora_dc_modules) is not declared in oracle.json");
            return;
        }
        ORASharedPrefsManager sharedPrefs = getSharedPrefs("com.oracle.cx.modules.statemap");
        // The state map is only seeded once; later changes to the declared modules are not reflected here.
        if (sharedPrefs.getAll().isEmpty()) {
            for (String module : declaredModuleList) {
                sharedPrefs.putBoolean(module, false);
            }
        }
    }

    private boolean isModuleEnabled(String moduleId) {
        return getSharedPrefs("com.oracle.cx.modules.statemap").getBoolean(moduleId);
    }

    /**
     * An invalid array yields an empty list. For example, "[\"a\",\"b\"]" gives {"a","b"}, and
     * optString turns non-string elements into their string form.
     */
    private String[] parseModuleList(String arrayString) {
        String[] moduleList;
        try {
            JSONArray jsonArray = new JSONArray(arrayString);
            moduleList = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                moduleList[i] = jsonArray.optString(i);
            }
        } catch (JSONException e) {
            ORALogger.info("ORABaseModuleDataContainer", "Invalid Json array: " + arrayString + ", Err: " + e.getMessage());
            moduleList = new String[0];
        }
        return moduleList;
    }

    private void markModuleReady(String moduleId) {
        getSharedPrefs("com.oracle.cx.modules.statemap").putBoolean(moduleId, true);
        ORALogger.debug("ORABaseModuleDataContainer", "Module " + moduleId + " is ready");
    }

    /**
     * An empty stored MODULES value counts as not ready. Otherwise every declared id must be among
     * the ready ids, and extra ready ids do not matter. For example, declared [a,b] with ready [a]
     * is false and with ready [a,b] is true. "[]" with nothing ready is true.
     */
    boolean areAllModulesReady() {
        if (dataContainer.getValue(ORABaseConfigSettings.MODULES).equals("")) {
            return false;
        }

        List<String> declaredModuleList = Arrays.asList(parseModuleList(dataContainer.getValue(ORABaseConfigSettings.MODULES)));
        List<String> readyModules = getReadyModules();

        if (declaredModuleList.isEmpty() && readyModules.isEmpty()) {
            return true;
        }

        return !readyModules.isEmpty() && readyModules.containsAll(declaredModuleList);
    }

    /**
     * Identifiers from all modules share one store, so two modules using the same key overwrite
     * each other.
     */
    Map<String, String> getNamespace() {
        return getSharedPrefs("com.oracle.cx.modules.namespace").getAll();
    }

    /**
     * An undeclared module is ignored entirely, including its identifiers. Identifiers are written
     * before the ready flag, so they are already in the store when the readiness check runs.
     */
    void registerModule(String moduleId, Map<String, String> moduleIdentifiers) {
        String[] declaredModuleList = parseModuleList(dataContainer.getValue(ORABaseConfigSettings.MODULES));

        if (!Arrays.asList(declaredModuleList).contains(moduleId)) {
            ORALogger.debug("ORABaseModuleDataContainer", "Module " + moduleId + " is not declared in oracle.json");
            return;
        }

        ORASharedPrefsManager sharedPrefs = getSharedPrefs("com.oracle.cx.modules.namespace");
        if (moduleIdentifiers != null) {
            for (Map.Entry<String, String> entry: moduleIdentifiers.entrySet()) {
                sharedPrefs.putString(entry.getKey(), entry.getValue());
            }
        }

        // The first registration marks the module ready; later ones only update identifiers.
        if (!isModuleEnabled(moduleId)) {
            markModuleReady(moduleId);
        } else {
            ORALogger.debug("ORABaseModuleDataContainer", "Module " + moduleId + " has updated identifiers");
        }

        // Runs after every accepted registration, so an identifier update made while all modules
        // are ready also cycles the collector.
        if (areAllModulesReady()) {
            ORABaseDataCollector.getInstance().pauseEvents();
            ORABaseDataCollector.getInstance().resumeEvents();
        }
    }
}
