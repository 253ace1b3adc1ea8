/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with string and
 * boolean reads that fall back to defaults and with single-key writes.
 */
package com.oracle.cx.mobilesdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class ORASharedPrefsManager {

  final private SharedPreferences prefs;

  public ORASharedPrefsManager(final String name, final Context context) {
    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public boolean hasKey(String key) {
    return prefs.contains(key);
  }

  public String getString(String key) {
    // Returns an empty string when the key is absent, so callers check hasKey first when absence
    // matters, as ORASession does.
    return prefs.getString(key, "");
  }

  public <T> Map<String, T> getAll() {
    return (Map<String, T>) prefs.getAll();
  }

  public boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    // apply() updates memory at once and writes to disk asynchronously, so no write result is
    // reported.
    editor.apply();
  }

  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }
}
