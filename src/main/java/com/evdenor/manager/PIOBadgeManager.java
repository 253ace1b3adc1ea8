package com.evdenor.manager;

import android.content.Context;

import com.evdenor.manager.shortcutbadger.ShortcutBadger;

/**
 * Singleton that stores the badge count, optionally syncs it to the server, and draws it on the
 * launcher icon.
 */
class PIOBadgeManager implements PIOCompletionListener {

    private static PIOBadgeManager INSTANCE;
    private Context mContext;
    private int mBadgeCount;
    private boolean mIsForceSetBadge;
    private EvdeNorPersistenceManager mPersistenceManager;
    private PIOBadgeRequestManager mBadgeRequestManager;
    private PIOBadgeSyncListener mBadgeSyncListener;

    /**
     * PIOBadgeManager constructor
     */
    private PIOBadgeManager(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
        mBadgeRequestManager = new PIOBadgeRequestManager();
        mBadgeRequestManager.init(mContext);
        mBadgeRequestManager.registerCompletionListener(this);
    }

    /**
     * Returns the singleton instance of PIOBadgeManager object creating it if necessary.
     *
     * @param context Android context
     * @return A singleton instance of PIOBadgeManager.
     */
    public static PIOBadgeManager getInstance(Context context) {
        // Not synchronized, so concurrent first calls can create two instances. The first context
        // is kept for the process lifetime.
        if (INSTANCE == null) {
            INSTANCE = new PIOBadgeManager(context);
        }
        return INSTANCE;
    }

    private boolean isCountValid(int badgeCount) {
        return badgeCount >= 0;
    }

    /**
     * Gets the user app badge counter value
     *
     * @return badge count for the result of the app
     */
    public int getBadgeCount() {
        return mPersistenceManager.getInt("msg_center_badge_count");
    }

    /**
     * Gets the enable badging config API
     *
     * @return Returns true if app badging is enabled else returns false
     */
    public boolean isBadgingEnabled() {
        return mPersistenceManager.getBoolean("messageCenterBadgingEnabled", true);
    }

    @Override
    public void onFailure(String message) {
        // On a failed server sync the badge is drawn locally only when the caller asked to force
        // it.
        if (mIsForceSetBadge) {
            showBadgeOnAppIcon(mBadgeCount);
        }

        // Skipped if the count was set through the two-argument overload, which never assigns the
        // listener.
        if (mBadgeSyncListener != null) {
            mBadgeSyncListener.onBadgeSyncedFailure(message);
        }
    }

    @Override
    public void onSuccess(String message) {
        showBadgeOnAppIcon(mBadgeCount);

        if (mBadgeSyncListener != null) {
            mBadgeSyncListener.onBadgeSyncedSuccess(message);
        }
    }

    /**
     * Sets enable/disable badging config API
     *
     * @param enabled Enable(true) or disable(false) app badging
     */
    public void setBadgingEnabled(boolean enabled) {
        mPersistenceManager.putBoolean("messageCenterBadgingEnabled", enabled);
    }

    /**
     * Displays the count value on app icon badge as notification
     *
     * @param badgeCount Badge count value of notification to display on the app icon
     */
    public void showBadgeOnAppIcon(int badgeCount) {
        PIOLogger.v("PIOBM SBOAI" + badgeCount);
        try {
            // Badge support differs by launcher; any failure is only logged.
            ShortcutBadger.applyCount(mContext, badgeCount);
        } catch (Exception e) {
            PIOLogger.v("PIOBM sBOAI error :" + e.getMessage());
        }
    }

    public void setBadgeCount(int badgeCount, boolean forceSetBadge, boolean shouldSendToServer,
                              PIOBadgeSyncListener badgeSyncListener) {
        // Negative counts are rejected, leaving the previous listener and force flag in place.
        if (isCountValid(badgeCount)) {
            mBadgeSyncListener = badgeSyncListener;
            mIsForceSetBadge = forceSetBadge;
            setBadgeCount(badgeCount, shouldSendToServer);
        } else {
            PIOLogger.v("PIOBM Badge Count value should be greater than or equal to 0");
        }

    }

    /* package */ protected void setBadgeCount(int badgeCount, boolean shouldSendToServer) {

        boolean shouldShowBadge = isBadgingEnabled();
        // Result is ignored.
        PIOMessageCenterManager.getInstance(mContext).isMessageCenterEnabled();
        // Kept even when badging is disabled, so a later server callback shows this value.
        mBadgeCount = badgeCount;

        if (shouldShowBadge) {

            PIOLogger.v("PIOBM sBC" + shouldShowBadge + shouldSendToServer);

            // Stored before the server call, so the persisted count changes even if the sync
            // fails.
            mPersistenceManager.putInt("msg_center_badge_count", badgeCount);

            if (shouldSendToServer) {
                //Set on server and refresh badge on success
                mBadgeRequestManager.sendRequest(badgeCount);
            } else {
                //show badge directly
                showBadgeOnAppIcon(badgeCount);
            }

        } else {
            PIOLogger.v("Please enable message center badging by using setIsMessageCenterBadgingEnabled() API");
        }
    }
}
