package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** Stand-in for Google Play services Pay's PayClient (Google Wallet): availability and saving passes. */
public interface PayClient {
    /**
     * The Pay API's availability for {@code requestType}: {@code 0} (PayApiAvailabilityStatus.AVAILABLE) or
     * {@code 2} (NOT_ELIGIBLE).
     */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    /**
     * Saves the passes of a signed Wallet JWT. The real client shows the Wallet sheet and the result comes back
     * through {@code activity.onActivityResult(requestCode, ...)}.
     */
    void savePassesJwt(String jwt, Activity activity, int requestCode);
}
