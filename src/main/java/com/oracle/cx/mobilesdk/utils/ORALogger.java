/*
 * Wraps android.util.Log, dropping any message below minLevel, which is DEBUG, so verbose calls
 * print nothing. Messages longer than 4000 characters are split recursively; for example, 9000
 * characters print as 4000, 4000 and 1000. errorWithThrowable is not chunked.
 */
package com.oracle.cx.mobilesdk.utils;

import android.util.Log;

/**
 * Provides a logging utility
 */
public class ORALogger {
  private static int minLevel = Log.DEBUG;

  public static void debug(String tag, String message) {
    printChunked(Log.DEBUG, tag, message);
  }

  public static void error(String tag, String message) {
    printChunked(Log.ERROR, tag, message);
  }

  public static void errorWithThrowable(String tag, String message, Throwable throwable) {
    if(Log.ERROR >= minLevel) {
      Log.e(tag, message, throwable);
    }
  }

  public static void info(String tag, String message) {
    printChunked(Log.INFO, tag, message);
  }

  private static void printChunked(int priority, String tag, String message) {
    if(priority >= minLevel) {
      // message must not be null at or above minLevel, because length() is called on it.
      if (message.length() > 4000) {
        printChunked(priority, tag, message.substring(0, 4000));
        printChunked(priority, tag, message.substring(4000));
      } else {
        Log.println(priority, tag, message);
      }
    }
  }

  public static void verbose(String tag, String message) {
    printChunked(Log.VERBOSE, tag, message);
  }

  public static void warn(String tag, String message) {
    printChunked(Log.WARN, tag, message);
  }

}
