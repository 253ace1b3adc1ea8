package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play services Pay's Pay (Google Wallet talks to the Play services app, which isn't here).
 * The client reports the Pay API's availability from a setting, read afresh on each call:
 * <ul>
 *   <li>the system property {@value #AVAILABLE_KEY} ("true" or "false"), or else</li>
 *   <li>the string {@value #AVAILABLE_KEY} in the app's SharedPreferences file {@value #PREFS};</li>
 *   <li>with neither set, the API is available.</li>
 * </ul>
 * Each pass JWT it is asked to save is recorded with its request code and logged. No Wallet sheet comes up
 * here, so no result reaches {@code onActivityResult} (the app handles none for these requests).
 */
public final class Pay {
    static final String AVAILABLE_KEY = "hersheypark.pay.available";
    static final String PREFS = "play_services_stand_in";

    private static final String TAG = "Pay";
    private static final int AVAILABLE = 0;
    private static final int NOT_ELIGIBLE = 2;
    private static final List<SavedPasses> SAVED = new ArrayList<>();

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                String value = System.getProperty(AVAILABLE_KEY);
                if (value == null) {
                    value = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(AVAILABLE_KEY, null);
                }
                boolean available = value == null || !value.trim().equalsIgnoreCase("false");
                // The task is already complete and never fails, unlike the real call, which waits
                // on Play services and can fail.
                return Tasks.forResult(available ? AVAILABLE : NOT_ELIGIBLE);
            }

            @Override
            public void savePassesJwt(String jwt, Activity activity, int requestCode) {
                synchronized (SAVED) {
                    SAVED.add(new SavedPasses(jwt, requestCode));
                }
                Log.i(TAG, "savePassesJwt (stand-in, request " + requestCode + "): " + jwt);
            }
        };
    }

    /** Stand-in only: the pass JWTs the app asked to save, oldest first. */
    public static List<SavedPasses> getSavedPasses() {
        synchronized (SAVED) {
            return Collections.unmodifiableList(new ArrayList<>(SAVED));
        }
    }

    /** Stand-in only: one save request: the JWT and the request code it came with. */
    public static final class SavedPasses {
        public final String jwt;
        public final int requestCode;

        SavedPasses(String jwt, int requestCode) {
            this.jwt = jwt;
            this.requestCode = requestCode;
        }
    }
}
