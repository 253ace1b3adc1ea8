/*
 * Saves exceptions passed to handleException as JSON files ending in ".piotrace" and uploads them
 * together when an app-open event is tracked. Construction wires everything: it registers the
 * device profiler as a context provider, initialises the crash log request manager, and subscribes
 * to its completion callbacks and to tracked events. handleException writes one file per
 * exception, up to ten files; sendCrashLog reads every file, adds device fields and posts the
 * batch; a successful response deletes the stored files. A persisted flag, true by default, gates
 * both saving and sending, and turning it off deletes stored files.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PIOCrashLogManager implements PIOEventManager.PIOEventListener, PIOCompletionListener {

    /**
     * Created lazily by getInstance, so the context given by the first caller is the one kept.
     */
    private static PIOCrashLogManager INSTANCE;
    /**
     * Set in the constructor; the null checks against it elsewhere act as the "init was called"
     * test.
     */
    private static WeakReference<Context> weakContext;
    /**
     * Matches the suffix handleException gives every crash file, so listing, counting and deleting
     * all see the same set.
     */
    private static final FilenameFilter STACK_TRACE_FILE_FILTER = new FilenameFilter() {
        @Override
        @PIOGenerated
        public boolean accept(File dir, String filename) {
            return filename.endsWith(".piotrace");
        }
    };
    /**
     * Copy-on-write list of providers queried by populateCrashLogData each time crash data is
     * gathered.
     */
    private List<PIOContextProviderListener> mContextProviders;
    private PIOCrashLogRequestManager mCrashLogRequestManager;
    /**
     * Rebuilt in place by populateCrashLogData before every save and upload.
     */
    private Map<String, String> mDeviceContext;
    private EvdeNorPersistenceManager mPersistenceManager;

    /**
     * weakContext must be assigned before registerContextProviders runs, because that method
     * returns without adding any provider while it is null.
     */
    private PIOCrashLogManager(final Context context) {
        mPersistenceManager = new EvdeNorPersistenceManager(context);
        weakContext = new WeakReference<>(context);
        mContextProviders = new CopyOnWriteArrayList<>();
        registerContextProviders();
        mCrashLogRequestManager = PIOCrashLogRequestManager.getInstance();
        mCrashLogRequestManager.init(context);
        // Registering here is what routes a 200 or 202 upload response to onSuccess, which deletes
        // the uploaded files.
        mCrashLogRequestManager.registerCompletionListener(this);
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    @PIOGenerated
    private void deleteCrashLogs() {
        // Deletes every stored crash file; each deletion has its own try block so one failing file
        // does not stop the rest.
        final String[] stackTraceFiles = mPersistenceManager.findFilesWithExtension(weakContext,
                STACK_TRACE_FILE_FILTER);
        if (stackTraceFiles != null && stackTraceFiles.length > 0) {
            PIOLogger.v("PIOCLM dCL Found " + stackTraceFiles.length + " stacktrace(s)");
            for (final String file : stackTraceFiles) {
                try {
                    if (weakContext != null) {
                        PIOLogger.v("PIOCLM dCL Delete file: " + file);
                        if (mPersistenceManager.deleteFile(weakContext, file)) {
                            PIOLogger.v("PIOCLM dCL " + file + " deleted successfully");
                        } else {
                            PIOLogger.v("PIOCLM dCL Failed to delete file: " + file);
                        }
                    }
                } catch (Exception e) {
                    PIOLogger.v("PIOCLM dCL Failed to delete file: " + e.getMessage());
                }
            }
        }
    }

    /**
     * A null listing counts as zero files; handleException compares this count against its cap.
     */
    private int getCrashLogFileCount() {
        final String[] stackTraceFiles = mPersistenceManager.findFilesWithExtension(weakContext,
                STACK_TRACE_FILE_FILTER);
        return stackTraceFiles == null ? 0 : stackTraceFiles.length;
    }

    static PIOCrashLogManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOCrashLogManager(context);
        }
        return INSTANCE;
    }

    @PIOGenerated
    private List<String> getStackTraces() {
        // Returns file contents in listing order, skipping empty files, so the list can be shorter
        // than the file count and is empty when there are no files.
        final List<String> stackTraces = new ArrayList<>();
        String fileContent;
        final String[] stackTraceFiles = mPersistenceManager.findFilesWithExtension(weakContext,
                STACK_TRACE_FILE_FILTER);
        if (stackTraceFiles != null) {
            for (final String file : stackTraceFiles) {
                fileContent = mPersistenceManager.readFromFile(weakContext, file);
                if (!TextUtils.isEmpty(fileContent)) {
                    stackTraces.add(fileContent);
                } else {
                    PIOLogger.v("PIOCLM gST file: " + file + " is empty");
                }
            }
        }
        return stackTraces;
    }

    /**
     * <p>Collects the crash report context of all registered providers into mDeviceContext</p>
     */
    private void populateCrashLogData() {
        PIOLogger.v("PIOCLM pCLD");
        // Clearing keeps values from an earlier call from leaking into this one.
        if (mDeviceContext != null) {
            mDeviceContext.clear();
        } else {
            mDeviceContext = new HashMap<>();
        }
        PIOLogger.v("PIOCLM pCD dumping contexts..");
        Map<String, String> deviceContext;

        for (final PIOContextProviderListener contextProvider : mContextProviders) {
            deviceContext = contextProvider.provideContext(PIOContextType.CRASH_REPORT);
            if (deviceContext != null) {
                PIOCommonUtils.dumpMap(deviceContext);
                // putAll lets a later provider overwrite an earlier one on a duplicate key.
                mDeviceContext.putAll(deviceContext);
            }
        }
    }

    @PIOGenerated
    private void registerContextProviders() {
        if (weakContext == null) {
            PIOLogger.w("PIOCLM rCP Context missing.. call init");
            return;
        }
        // The device profiler is the only provider added here.
        mContextProviders.add(PIODeviceProfiler.INSTANCE);
    }

    @PIOGenerated
    private void sendCrashLog() {
        if (!isCrashLoggingEnabled()) {
            PIOLogger.v("PIOCLM sCL Crash logging feature disabled");
            return;
        }
        final JSONObject deviceInfo = new JSONObject();
        populateCrashLogData();
        if (mDeviceContext == null) {
            PIOLogger.v("PIOCLM sCL no context provided");
            return;
        }
        try {
            // parseBoolean yields false when the key is missing or the value is anything but
            // "true", ignoring case.
            deviceInfo.putOpt("jailbroken-rooted",
                    Boolean.parseBoolean(mDeviceContext.get("jailbroken-rooted")));
            deviceInfo.putOpt("deviceId", mDeviceContext.get("deviceId"));
            deviceInfo.putOpt("model", mDeviceContext.get("model"));

            final JSONArray crashLogArray = new JSONArray();
            final List<String> stackTraces = getStackTraces();
            if (stackTraces != null && !stackTraces.isEmpty()) {
                for (final String stackTrace : stackTraces) {
                    // Each file is expected to hold the JSON object written by handleException;
                    // content that is not a JSON object throws JSONException, which jumps to the
                    // catch below.
                    crashLogArray.put(new JSONObject(stackTrace));
                }
            } else {
                PIOLogger.v("PIOCLM sCL No stacktraces found.");
                // No stored logs means no request is made at all.
                return;
            }
            deviceInfo.put("crashLogs", crashLogArray);
        } catch (JSONException e) {
            PIOLogger.v("PIOCLM sCL Error building JSON: " + e.getMessage());
        }
        mCrashLogRequestManager.sendCrashLog(deviceInfo.toString());
    }

    /**
     * Order of checks: bad arguments, disabled feature, missing context, then the file cap; only
     * then is the trace captured and written.
     */
    void handleException(final Exception exception, final Thread thread) {
        if (exception == null || thread == null) {
            PIOLogger.v("PIOCLM hE Invalid parameters.");
            return;
        }
        if (!isCrashLoggingEnabled()) {
            PIOLogger.v("PIOCLM hE Crash logging feature disabled.");
            PIOLogger.v("PIOCLM hE Exception: " + exception.getMessage());
            return;
        }

        if (weakContext == null) {
            PIOLogger.v("PIOCLM hE Call init first.");
            return;
        }
        // Caps storage at ten files: with ten stored logs, an eleventh exception is only printed
        // to standard error and not saved until an upload succeeds and the files are deleted.
        if (getCrashLogFileCount() >= 10) {
            PIOLogger.v("PIOCLM hE Max file limit reached. Ignoring the exception.");
            exception.printStackTrace();
            return;
        }

        final StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        // The same random id is the crashId field and the file name, linking each record to its
        // file.
        final String crashId = UUID.randomUUID().toString();
        final String stackTraceAsString = stackTrace.toString();
        JSONObject crashJSON = new JSONObject();

        populateCrashLogData();

        try {
            crashJSON.put("crashId", crashId);
            crashJSON.put("stackTrace", stackTraceAsString);
            crashJSON.put("sdkVer", EvdeNorManager.getLibVersion());

            if (mDeviceContext != null) {
                if (mDeviceContext.containsKey("appVer")) {
                    crashJSON.put("appVer", mDeviceContext.get("appVer"));
                }
                if (mDeviceContext.containsKey("osVer")) {
                    crashJSON.put("osVer", mDeviceContext.get("osVer"));
                }
                if (mDeviceContext.containsKey("freeDiskSpace")) {
                    // parseInt needs the provider's value to be integer text.
                    crashJSON.put("freeDiskSpace", Integer.parseInt(mDeviceContext.get("freeDiskSpace")));
                }
                if (mDeviceContext.containsKey("availableDiskSpace")) {
                    crashJSON.put("availableDiskSpace", Integer.parseInt(mDeviceContext.get("availableDiskSpace")));
                }
            }

        } catch (JSONException e) {
            PIOLogger.v("PIOCLM hE " + e.getMessage());
        }

        // The ".piotrace" suffix makes this file visible to the filter used by sendCrashLog and
        // deleteCrashLogs.
        final boolean writeSuccess = mPersistenceManager.writeToFile(weakContext,
                                                                     crashId + ".piotrace",
                                                                     crashJSON.toString());

        PIOLogger.v("PIOCLM hE result: " + writeSuccess);
    }

    boolean isCrashLoggingEnabled() {
        // Defaults to true when the flag was never stored.
        return mPersistenceManager.getBoolean("crashLoggingEnabled", true);
    }

    @Override
    @PIOGenerated
    public void onEventTracked(final PIOEvent event) {
        PIOLogger.v("PIOCLM oET " + event);
        // Uploads happen only once configuration is done and only for the three app-open event
        // names below; other events are ignored.
        if (!PIOConfigurationManager.INSTANCE.isConfigured()) {
            // do nothing
        } else if (event == null) {
            // do nothing
        } else {
            final String eventName = event.getEventName();
            switch (eventName) {
                case "$DeepLinkAppOpen":
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                    sendCrashLog();
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    @Override
    @PIOGenerated
    public void onFailure(String errorMessage) {
        PIOLogger.v("PIOCLM oF " + errorMessage);
    }

    @Override
    @PIOGenerated
    public void onSuccess(String successMessage) {
        PIOLogger.v("PIOCLM oS " + successMessage);
        // Every stored crash file is deleted, not just those in the sent payload.
        deleteCrashLogs();
    }

    @PIOGenerated
    void setCrashLoggingEnabled(final boolean enabled) {
        // The flag is stored before deletion, so no new files are saved once disabling begins.
        mPersistenceManager.putBoolean("crashLoggingEnabled", enabled);
        // Delete all crash logs if disabling
        if (!enabled) {
            deleteCrashLogs();
        }
    }
}
