/*
 * Intercepts uncaught exceptions and reports them as error events when automatic error tracking is
 * enabled. It then forwards each one to whatever default handler existed when this object was
 * constructed. The setting is read again on every crash, so config changes apply to later crashes.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class ORAExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final ORABaseConfig config;
    private final Context context;

    ORAExceptionHandler(Context context){
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.config = new ORABaseConfig(context);
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isAutoError = (Boolean) config.getSettingValue("ora_dc_error_auto_enabled");
        String pageId = ORAClientInfo.getAppName(context);

        if(isAutoError){
            Map<String, String> error = new HashMap<>();
            error.put("stackTrace", Log.getStackTraceString(e));
            ORABaseDataCollector.getInstance().trackError(pageId, e.getMessage(), error);
        }

        // Forwarding lets the platform's normal crash handling still run after the error is
        // tracked.
        defaultHandler.uncaughtException(t, e); //now call the default exception handler
    }
}
