package com.braze.support;

/** Stand-in for the Braze SDK's BrazeLogger: the log level the Braze stand-ins log at (android.util.Log levels). */
public final class BrazeLogger {
    private static int logLevel = android.util.Log.INFO;

    private BrazeLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Stand-in only: whether a message of {@code priority} is logged. */
    public static boolean isLoggable(int priority) {
        return priority >= logLevel;
    }

    /** Stand-in only: logs {@code message} at INFO under {@code tag}, if the level allows. */
    public static void log(String tag, String message) {
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(tag, message);
        }
    }
}
