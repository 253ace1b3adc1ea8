/*
 * Processes push-messaging intents on a background thread. These are registration callbacks,
 * received pushes and scheduled registration retries. Registration errors schedule retry alarms
 * with exponential backoff, and new ids are stored and reported. A received push may be confirmed,
 * sent to event or badge handling, or re-sent inside the app as an ordered broadcast.
 * mBoomerangReceiver reads that broadcast's final result and builds a notification when no
 * receiver handled the push. The notification uses the push extras, an optional downloaded image,
 * action buttons from bundled or stored categories and carousel content, and is posted under a
 * counter-based id. mContext and mImagePushIntent are the state shared by the result receiver, the
 * image-download callback and notifyUser.
 */
package com.evdenor.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evdenor.manager.tasks.EvdeNorGetImageTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays two roles: an AsyncTask whose doInBackground hands the first supplied intent to
 * onHandleWork, and the image-download listener whose downloadComplete finishes an image
 * notification started by mBoomerangReceiver.
 */
class PIOFCMAsyncTask extends AsyncTask<Intent, Void, Void> implements EvdeNorGetImageTask.EvdeNorImageDownloadListener {

    /**
     * Extra keys and an error value read from registration callbacks in onHandleWork;
     * KEY_UNREGISTERED is read as a string when the service is GCM and as a boolean otherwise.
     */
    private static final String KEY_REGISTRATIONID = "registration_id";
    private static final String KEY_ERROR = "error";
    private static final String ERROR_TYPE_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    private static final String KEY_UNREGISTERED = "unregistered";

    /**
     * Set by the constructor and replaced with the receiver's context each time mBoomerangReceiver
     * fires; the resource, preference and system-service lookups in notifyUser and onHandleWork go
     * through it.
     */
    private Context mContext;


    /**
     * Receives the result of the ordered push broadcast and shows a default notification
     * when no receiver has handled the push.
     */
    private BroadcastReceiver mBoomerangReceiver = new BroadcastReceiver() {

        // Runs after the other receivers of the ordered broadcast sent by handleMessage, so the
        // status it reads is whatever the last receiver left in the result extras.
        @Override
        @PIOGenerated
        public void onReceive(Context context, Intent intent) {
            mContext = context;
            // Passing true gives an empty bundle when no receiver set result extras, so a push
            // nobody touched reads as PUSH_UNHANDLED through the default below.
            Bundle resultBundle = getResultExtras(true);
            int pushStatus = resultBundle.getInt(EvdeNorManager.PUSH_STATUS, EvdeNorManager.PUSH_UNHANDLED);

            if (pushStatus == EvdeNorManager.PUSH_HANDLED_NOTIFICATION) {
                return;
            }

            // The app claimed the push for its own UI, so only the engagement key is stored and no
            // notification is built.
            if (pushStatus == EvdeNorManager.PUSH_HANDLED_IN_APP) {
                PIOEngagementManager.getInstance(mContext).storeEngagementKey(intent);
                PIOLogger.v("PIOFCMAT Not reporting Active Launch");
                return;
            }

            //For PUSH_UNHANDLED case

            if (pushStatus == EvdeNorManager.PUSH_UNHANDLED) {
                // The app status is only logged; an open app still gets the default notification
                // below.
                PIOAppLifecycleManager.AppStatus appStatus = PIOAppLifecycleManager.INSTANCE.getCurrentAppStatus();
                PIOLogger.v("PIOFCMAT App Status: " + appStatus);

                if (appStatus == PIOAppLifecycleManager.AppStatus.OPEN) {
                    PIOLogger.v("PIOFCMAT Not reporting Active Launch");
                }

                //If neither of the exemption check has been fulfilled then show a default notification
                if (intent.hasExtra("alert") && !TextUtils.isEmpty(intent
                        .getStringExtra("alert"))) {

                    // Carousel pushes skip the image download
                    boolean isCarousel = intent.hasExtra("rsys_acar") && !TextUtils.isEmpty(intent.getStringExtra("rsys_acar"));
                    // Pushes without a non-empty alert get no notification at all. A push with
                    // p_img set and no rsys_acar is finished asynchronously: the download task
                    // calls downloadComplete, which takes the intent from mImagePushIntent.
                    if (!isCarousel && intent.hasExtra("p_img") && !TextUtils.isEmpty(intent.getStringExtra("p_img"))) {

                        // Must be set before the task starts, because downloadComplete receives
                        // only the bitmap and reads the intent from this field.
                        mImagePushIntent = intent;
                        String imageUrl = intent.getStringExtra("p_img");
                        PIOLogger.v("PIOFCMAT Image: " + imageUrl);
                        EvdeNorGetImageTask task = new EvdeNorGetImageTask();
                        task.registerEvdeNorImageDownloadListener(PIOFCMAsyncTask.this);
                        task.execute(imageUrl);
                    } else {
                        // Without an image, notifyUser still runs off the calling thread, since it
                        // reads preferences, decodes resources and may read an asset file.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                notifyUser(context, intent, null);
                            }
                        }).start();
                    }
                }
            }
        }
    };

    /**
     * The push intent waiting for its image; written by mBoomerangReceiver and read by
     * downloadComplete.
     */
    private Intent mImagePushIntent;

    PIOFCMAsyncTask(Context pContext) {
        mContext = pContext;
    }

    /**
     * Callback from EvdeNorGetImageTask; notifyUser treats a null bitmap as no image and a null
     * intent as nothing to show.
     */
    @Override
    public void downloadComplete(Bitmap pBitmap) {
        notifyUser(mContext, mImagePushIntent, pBitmap);
    }

    /**
     * Only the first intent is used; a null array, an empty array or a null first element does
     * nothing, and any exception is logged rather than thrown.
     */
    @Override
    protected Void doInBackground(Intent... pIntents) {
        PIOLogger.v("Starting FCMAsynctTask");

        if (pIntents != null && pIntents.length > 0) {
            try {
                Intent intent = pIntents[0];
                if (null == intent) {
                    PIOLogger.v("PIOFCMAT dIB Unable to start PIOFCMAsyncTask");
                } else {
                    // Points the intent's component at this class before onHandleWork dispatches
                    // on its action; the action and extras are left as they are.
                    intent.setClassName(mContext, PIOFCMAsyncTask.class.getName());
                    if (!isCancelled()) {
                        onHandleWork(intent);
                    }
                }
            } catch (Exception e) {
                PIOLogger.v("PIOFCMAT dIB Error while starting PIOFCMAsyncTask :: " + e.getMessage());
            }
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * Builds and posts one notification from the push extras. The count chosen from the stacking
     * setting is used as the notification id, the content request code and the base of each action
     * request code, so all three follow the same rule for a given push.
     */
    private void notifyUser(Context context, final Intent pIntent, Bitmap pImage) {
        if (null == pIntent) {
            PIOLogger.v("PIOFCMAT nU Received null intent");
            return;
        }

        // The config is initialised before any getter is read, because the stacking flag, icons,
        // color and counter all come from it.
        PIOAppConfigManager config = PIOAppConfigManager.INSTANCE;
        config.init(mContext);

        boolean notificationStacked = config.getNotificationStacked();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.d(mContext);
        String title = getNotificationTitle(pIntent);
        String message = pIntent.hasExtra("alert") ? pIntent.getStringExtra("alert") : "";
        // With stacking on, count stays 0, so every push is posted under id 0 and the newest
        // replaces the last; with stacking off, each push gets the next persisted number, for
        // example 8 after 7.
        int count = 0;
        if (!notificationStacked) {
            count = getAndIncrementNotificationCount();
        }

        PIOLogger.v("PIOFCMAT nU message: " + message);

        /**
         * Notification content click behaviour
         */
        Intent launchIntent = new Intent(context, EvdeNorActivityLauncher.class);
        launchIntent.putExtra("evdeNorLaunchSource", "pushNotification");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copying every push extra into the launch intent lets EvdeNorActivityLauncher read the
        // payload when the notification is tapped.
        launchIntent.putExtras(pIntent);

        int requestCode = count;
        // Stacked pushes share request code 0, so FLAG_UPDATE_CURRENT refreshes the existing
        // PendingIntent's extras with the newest push; unstacked ones get a distinct code per
        // count and can be sent once.
        int intentFlags = notificationStacked ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_ONE_SHOT;
        intentFlags = intentFlags | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntentCase = PendingIntent.getActivity(context, requestCode, launchIntent, intentFlags);

        int smallIcon;

        // A badge extra names a drawable resource; getIdentifier returns 0 when no drawable has
        // that name, which the tint step below guards against with smallIcon > 0.
        if (pIntent.hasExtra("badge")) {
            String badgeName = pIntent.getStringExtra("badge");
            smallIcon = mContext.getResources().getIdentifier(badgeName, "drawable", mContext.getPackageName());
        } else if (config.getDefaultSmallIcon() != 0) {
            smallIcon = config.getDefaultSmallIcon();
        } else {
            // Fallback order without a badge: the configured default icon, then the app's own
            // icon, then the platform default when the app declares none.
            ApplicationInfo applicationInfo = mContext.getApplicationInfo();
            smallIcon = applicationInfo != null ? (applicationInfo.icon == 0 ? android.R.drawable.sym_def_app_icon : applicationInfo.icon) : android.R.drawable.sym_def_app_icon;
        }

        Uri notificationSound = null;
        if (pIntent.hasExtra("sound")) {
            notificationSound = Uri.parse("android.resource://" + mContext.getApplicationContext().getApplicationInfo().packageName + "/raw/" + pIntent.getStringExtra("sound"));
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.h(message);
        style.i(title);

        final PIONotificationManager pioNotificationManager = PIONotificationManager.INSTANCE;
        pioNotificationManager.init(mContext);

        // A channel is created only when PIONotificationManager reports none; the builder below
        // names RSYS_Default_Channel.
        if(pioNotificationManager.getNotificationChannel() == null){
            pioNotificationManager.createNotificationChannel();
        }

        PIOLogger.v("PIOFCMAT nU building notification");
        // The title may be null when getNotificationTitle found no source, and the message is an
        // empty string when the alert extra is absent.
        NotificationCompat.Builder mNotificationCompatBuilder = new NotificationCompat.Builder(mContext, "RSYS_Default_Channel").j(message).z(smallIcon)
                .k(title).i(pendingIntentCase).x(2).f(true)
                .C(style).g("RSYS_Default_Channel");

        if (notificationSound == null) {
            mNotificationCompatBuilder.m(1);
        } else {
            mNotificationCompatBuilder = mNotificationCompatBuilder.B(notificationSound);
        }

        // A nonzero default large icon id from the config is decoded from resources for every
        // notification.
        if (config.getDefaultLargeIcon() != 0) {
            mNotificationCompatBuilder = mNotificationCompatBuilder.r(BitmapFactory.decodeResource(mContext.getResources(), config.getDefaultLargeIcon()));
        }

        // A color of 0 means none is configured; otherwise the small icon bitmap is recolored by
        // tintImage and wrapped in an IconCompat for the builder.
        int color = config.getSmallIconColor();
        if (color != 0) {
            mNotificationCompatBuilder.h(color);
            if (smallIcon > 0) {
                mNotificationCompatBuilder.A(IconCompat.c(pioNotificationManager.tintImage(BitmapFactory.decodeResource(mContext.getResources(), smallIcon), color)));
            }
        }

        PIOLogger.v("PIOFCMAT nU image: " + pImage);

        if (pImage != null) {
            // prepareNotifImage fits the downloaded bitmap to the display; a picture style is
            // built only when it returns a bitmap.
            Bitmap bitmap = prepareNotifImage(pImage);
            if (bitmap != null) {
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                pictureStyle.j(message);
                pictureStyle.i(bitmap);
                mNotificationCompatBuilder.C(pictureStyle);
            }

        }

        /*
         * Interactive notification
         */
        if (pIntent.hasExtra("orcl_category") && pIntent.hasExtra("orcl_btns")) {
            PIOLogger.v("PIOGTS nU Interactive notification");
            PIOInteractiveNotificationCategory receivedCategory, predefinedCategory;
            String category = pIntent.getStringExtra("orcl_category");
            // Buttons are added only when both orcl_category and orcl_btns are present and the
            // category name is non-empty.
            if (!TextUtils.isEmpty(category)) {
                String payload = pIntent.getStringExtra("orcl_btns");
                receivedCategory = parseInteractiveNotificationJsonFromPayload(category, payload);
                // The received buttons are first matched against the predefined set from
                // PIONotificationCategories.json; ifPredefinedCategory copies each received
                // button's action onto the predefined button with the same id.
                predefinedCategory = ifPredefinedCategory(receivedCategory, getPredefinedNotificationCategories());

                if (predefinedCategory != null) {
                    PIOLogger.v("Building actions");
                    PendingIntent notificationActionIntent;
                    // Each predefined button becomes an action whose PendingIntent carries the
                    // category, button id, action, count and engagement id.
                    for (PIOInteractiveNotificationButton button : predefinedCategory.getInteractiveNotificationButtons()) {
                        PIOLogger.v("PIOFCMAT nU button: " + button.getId());
                        notificationActionIntent = createNotificationAction(context, category, button, count, pIntent.getStringExtra(EvdeNorManager
                                .EVDENOR_ENGAGEMENTID_KEY));
                        mNotificationCompatBuilder.a(0, button.getLabel(), notificationActionIntent);

                    }
                } else {
                    // Otherwise the category must have been stored earlier under
                    // evdenor_notification_category_ plus its name; a bad payload or an unknown
                    // name leaves the notification without buttons.
                    if (receivedCategory != null) {
                        EvdeNorPersistenceManager store = new EvdeNorPersistenceManager(context);
                        if (store.containsKey("evdenor_notification_category_" + category)) {
                            PIOInteractiveNotificationCategory category2 = PIOInteractiveNotificationCategory.getObject(store.getString
                                    ("evdenor_notification_category_" + category));
                            if (category2 != null) {
                                for (PIOInteractiveNotificationButton button1 : category2.getInteractiveNotificationButtons()) {
                                    for (PIOInteractiveNotificationButton button2 : receivedCategory.getInteractiveNotificationButtons()) {
                                        if (!TextUtils.isEmpty(button1.getId()) && button1.getId().equalsIgnoreCase(button2.getId())) {
                                            PIOLogger.v("Action :: " + button2.getAction());
                                            // A stored button whose action is BG ends up with a
                                            // null action; any other stored button takes the
                                            // action of the received button with the same id,
                                            // compared case-insensitively.
                                            if (!TextUtils.isEmpty(button1.getAction()) && button1.getAction().equalsIgnoreCase("BG")) {
                                                button1.setAction(null);
                                            } else {
                                                button1.setAction(button2.getAction());
                                            }
                                        }
                                    }
                                }
                                PendingIntent notificationActionIntent;
                                // Buttons come from the stored category, not the received one, so
                                // labels and order follow storage and received buttons with
                                // unknown ids add nothing.
                                for (PIOInteractiveNotificationButton button : category2.getInteractiveNotificationButtons()) {
                                    notificationActionIntent = createNotificationAction(context, category, button, count, pIntent.getStringExtra
                                            (EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY));
                                    mNotificationCompatBuilder.a(0, button.getLabel(), notificationActionIntent);

                                }

                            }

                        } else {
                            PIOLogger.v("PIOFCMAT nU unknown custom notification category: " + category);
                        }
                    }
                }
            }
        }


        /*
            Carousel integration
         */
        if (pIntent.hasExtra("rsys_acar")) {
            PIONotificationManager carouselNotificationManager = PIONotificationManager.INSTANCE;
            carouselNotificationManager.init(mContext);
            // buildCarousel receives the push, the count and the builder; a null layout means the
            // notification is posted as built so far.
            RemoteViews contentView = carouselNotificationManager.buildCarousel(pIntent, count, mNotificationCompatBuilder);

            if (null != contentView) {
                // The custom layout shows the same icon, title and message as the standard
                // notification.
                contentView.setImageViewResource(R_2.id.custom_notification_icon, smallIcon);
                contentView.setTextViewText(R_2.id.notification_content_title, title);
                contentView.setTextViewText(R_2.id.notification_content_text, message);

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                mNotificationCompatBuilder.C(bigPictureStyle).l(contentView);

                EvdeNorPersistenceManager carouselStore = new EvdeNorPersistenceManager(mContext);
                // The id saved by the previous carousel push, or -1 if none, goes to the
                // notification manager before this push's count is saved in its place, and the
                // stored carousel position is removed.
                int notifId = carouselStore.getInt("last_carousel_notifid", -1);
                notificationManager.b(notifId);

                carouselStore.putInt("last_carousel_notifid", count);
                carouselStore.remove("carousel_position");

            }
        }

        /*
         * Display notification
         */
        PIOLogger.v("PIOFCMAT nU Displaying notification");
        Notification notification = mNotificationCompatBuilder.c();
        // Failures while posting, including any Throwable, are logged only and do not propagate
        // out of notifyUser.
        try {
            notificationManager.f(count, notification);
        } catch (Throwable t) {
            PIOLogger.v("PIOFCMAT nU " + t.getMessage());
        }

    }

    /**
     * Reads the stored counter, stores the value one higher and returns it, so stored 7 yields 8
     * and leaves 8 behind.
     */
    private int getAndIncrementNotificationCount() {
        PIOAppConfigManager config = PIOAppConfigManager.INSTANCE;
        int count = config.getNotificationCount() + 1;
        config.setNotificationCount(count);
        return count;
    }

    /**
     * Title sources in order: the title extra, the app label resource, the app's non-localized
     * label, then the alert text; null is returned when all are empty.
     */
    private String getNotificationTitle(Intent pIntent) {
        String ret = null;

        if (pIntent.hasExtra("title")) {
            ret = pIntent.getStringExtra("title");
        }

        if (TextUtils.isEmpty(ret)) {
            // labelRes is 0 when the app label is not a string resource, which is the case where
            // nonLocalizedLabel is consulted.
            int nameRes = mContext.getApplicationInfo().labelRes;
            if (nameRes > 0) {
                ret = mContext.getString(nameRes);
            } else {
                CharSequence nameNonLocal = mContext.getApplicationInfo().nonLocalizedLabel;
                if (!TextUtils.isEmpty(nameNonLocal)) {
                    ret = nameNonLocal.toString();
                }
            }
        }

        if (TextUtils.isEmpty(ret)) {
            if (pIntent.hasExtra("alert")) {
                String text = pIntent.getStringExtra("alert");
                if (!TextUtils.isEmpty(text)) {
                    // Alerts shorter than 30 characters are used whole; a 40-character alert
                    // becomes its first 30 characters plus "...", and one of exactly 30 characters
                    // is kept whole with "..." appended.
                    int limit = 30;
                    if (text.length() < limit) {
                        ret = text;
                    } else {
                        ret = text.substring(0, limit) + "...";
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns a larger transparent bitmap: the size grows by pWidth and pHeight and the source is
     * drawn at (pLeft, pTop), so 100x80 with pWidth 20 and pLeft 10 gives 120x80 with 10 px on
     * each side. Null gives null.
     */
    private Bitmap getPaddedBitmap(Bitmap pBitmap, int pWidth, int pHeight, int pLeft, int pTop) {

        if (pBitmap != null) {
            Bitmap paddedBitmap = Bitmap.createBitmap(pBitmap.getWidth() + pWidth, pBitmap.getHeight() + pHeight,
                    pBitmap.getConfig());
            android.graphics.Canvas newCanvas = new android.graphics.Canvas(paddedBitmap);
            newCanvas.drawColor(Color.TRANSPARENT);
            newCanvas.drawBitmap(pBitmap, pLeft, pTop, null);
            return paddedBitmap;

        } else {
            return null;
        }
    }

    /**
     * Handles push registration results, received push messages and registration retries.
     *
     * @param pIntent {@link Intent} object containing the broadcast message.
     */

    public final void onHandleWork(Intent pIntent) {
        PIOLogger.v("PIOFCMAT oHW Push Broadcast");
        try {
            if (null == pIntent) {
                PIOLogger.v("PIOFCMAT oHW Null Intent found. Skipping the GCM Registration.");
                return;
            }

            PIOCommonUtils.dumpIntent(pIntent);

            String action = pIntent.getAction();
            PIOLogger.v("PIOFCMAT oHW Push Broadcast Action: " + action);

            // REGISTRATION callbacks from GCM or ADM are split by extras: an error, an
            // unregistered flag, then a registration id, checked in that order so an error wins
            // over an id in the same intent.
            if (action.equals("com.google.android.c2dm.intent.REGISTRATION")
                    || action.equals("com.amazon.device.messaging.intent.REGISTRATION")) {

                EvdeNorPersistenceManager persistenceStore = new EvdeNorPersistenceManager(mContext);

                if (pIntent.hasExtra(KEY_ERROR)) {
                    // Recieved an error from GCM/ADM server
                    if (pIntent.getStringExtra(KEY_ERROR).equals(ERROR_TYPE_SERVICE_NOT_AVAILABLE)) {
                        /*
                         * The device can retry registration with exponential back off
                         */
                        long backoff = persistenceStore.getLong("retry_backoff_time");

                        // A stored value of 0 means no retry is pending, so the first retry waits
                        // 1000 ms; each later one doubles, giving 1000, 2000, 4000 ms and so on.
                        if (backoff == 0) {
                            backoff = 1000L;
                        }

                        // The alarm uses elapsed realtime like the value computed here, so
                        // wall-clock changes do not shift it; its broadcast carries the action
                        // handled by the retry branch below.
                        long nextTime = SystemClock.elapsedRealtime() + backoff;
                        Intent retryIntent = new Intent("com.evdenor.manager.push.intent.RETRY");
                        // Request code 0 with the same intent yields the same PendingIntent each
                        // time, so AlarmManager.set replaces an earlier retry alarm instead of
                        // adding another.
                        PendingIntent retryPendingIntent = PendingIntent.getBroadcast(mContext, 0, retryIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                        am.set(AlarmManager.ELAPSED_REALTIME, nextTime, retryPendingIntent);

                        PIOLogger.v("PIOFCMAT oHW Push source registration error. Not available. Retrying in "
                                + backoff + " MS");

                        // Next retry should wait longer.
                        backoff *= 2;

                        // Until a ceiling is reached
                        if (backoff > 14400000L) {
                            // The doubling stops at 14400000 ms, four hours; after 8192000 ms the
                            // next value would be 16384000, so it is capped.
                            backoff = 14400000L;
                        }

                        // The doubled value waits for the next SERVICE_NOT_AVAILABLE error; it
                        // returns to 0 only when a registration id arrives.
                        persistenceStore.putLong("retry_backoff_time", backoff);
                    } else {
                        PIOLogger.v("PIOFCMAT oHW Push source registration error. Code="
                                + pIntent.getStringExtra(KEY_ERROR));
                    }
                } else if (pIntent.hasExtra(KEY_UNREGISTERED)) {
                    // Only a non-empty configured service is acted on; for GCM the unregistration
                    // is just logged.
                    final PIOConfigurationManager config = PIOConfigurationManager.INSTANCE;
                    String service = config.getNotificationService();
                    if (!TextUtils.isEmpty(service)) {
                        /*
                         * Got remove from GCM
                         */
                        if (service.equalsIgnoreCase("GCM")) {
                            PIOLogger.w("PIOFCMAT oHW unregistered: " + pIntent.getStringExtra(KEY_UNREGISTERED));

                        } else {
                            /*
                             * Unregistered from ADM (Amazon Device Messaging)
                             */
                            try {
                                // For other services a true boolean extra clears the project id
                                // and starts registration again through registerApp.
                                if (pIntent.getBooleanExtra(KEY_UNREGISTERED, false)) {
                                    PIOLogger.v("PIOFCMAT oHI Unregistered from ADM.");
                                    config.setProjectId(null);
                                    EvdeNorManager.getInstance(mContext).registerApp();
                                }
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Non GCM registration callbacks will not have the
                // "com.google.android.c2dm.intent.REGISTRATION" action so any regid is from ADM
                else if (!action.equals("com.google.android.c2dm.intent.REGISTRATION")
                        && pIntent.hasExtra(KEY_REGISTRATIONID)) {
                    // Because the guard excludes the GCM REGISTRATION action, only ADM callbacks
                    // reach this id handling.
                    String regID = pIntent.getStringExtra(KEY_REGISTRATIONID);
                    PIOLogger.v("PIOFCMAT oHW Push registration received. id: " + regID);

                    persistenceStore.putString("registration_key", regID);

                    // EvdeNor Registration completed.
                    // Clear backoff retry time.
                    persistenceStore.putLong("retry_backoff_time", 0);

                    // Stores the installed versionCode as last_version before registerApp reports
                    // the id; getPackageInfo may throw NameNotFoundException, which the outer
                    // catch logs.
                    persistenceStore.putInt("last_version",
                            mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);

                    // Report to Endpoint
                    EvdeNorManager.getInstance(mContext).registerApp();

                    PIOLogger.v("PIOFCMAT oHW Device Token: " + regID);


                }

            } else if (action.equals("com.google.android.c2dm.intent.RECEIVE")
                    || action.equals("com.amazon.device.messaging.intent.RECEIVE")) {
                PIOLogger.v("PIOFCMAT oHW Push received!");

                /*
                 * If the application is FCM enabled, then ignore duplicate GCM pushes
                 */
                if (PIOCommonUtils.hasFCM() && !pIntent.hasExtra("fr")) {
                    PIOLogger.v("PIOFCMAT oHW Ignoring duplicate GCM push since app is using FCM");
                    return;
                }

                PIOLogger.d("[PIOEngagement] Received push with payload: " + intentToString(pIntent));

                EvdeNorPersistenceManager store = new EvdeNorPersistenceManager(mContext.getApplicationContext());
                // Processing continues only when the stored notification_service is GCM in any
                // case; another value or none drops the push with a warning.
                String service = store.getString("notification_service");
                if (!TextUtils.isEmpty(service)) {
                    if (service.equalsIgnoreCase("GCM")) {

                        // The engagement key is stored and delivery confirmed before
                        // handleMessage, which may stop early or pass the push to other receivers.
                        PIOEngagementManager.getInstance(mContext).storeEngagementKey(pIntent);
                        reportPushConfirmation(pIntent);

                        handleMessage(pIntent);

                    } else {
                        PIOLogger.w("PIOFCMAT oHW Push service registered is different " + "from this message sender. Received message "
                                + "will be ignored");
                    }
                } else {
                    PIOLogger.w("PIOFCMAT oHW No push service registered. " + "Received message will be ignored");
                }
            } else if (action.equals("com.evdenor.manager.push.intent.RETRY")) {
                // Retry received
                PIOLogger.v("PIOFCMAT oHI Retry received.");
                EvdeNorPersistenceManager persistenceManager = new EvdeNorPersistenceManager(mContext);
                String service = persistenceManager.getString("notification_service");

                Intent i = null;

                // GCM retries go to PIOGCMRegistrationIntentService with the stored project_id as
                // sender; any other service, or none, gets an explicit ADM REGISTER intent, and a
                // null result ends the retry with a warning.
                if ("GCM".equalsIgnoreCase(service)) {
                    i = new Intent(mContext, PIOGCMRegistrationIntentService.class);
                    i.putExtra("sender", persistenceManager.getString("project_id"));
                } else {
                    Intent registerAMZIntent = new Intent("com.amazon.device.messaging.intent.REGISTER");
                    i = PIOCommonUtils.createExplicitFromImplicitIntent(mContext, registerAMZIntent);
                }

                if (i == null) {
                    PIOLogger.w("PIOFCMAT oHW Device supports no known notification services.");
                    return;
                }

                i.putExtra("app", PendingIntent.getBroadcast(mContext, 0, new Intent(),
                        PendingIntent.FLAG_IMMUTABLE));

                // Work goes to PIOGCMRegistrationIntentService with job id 5000 in both branches;
                // JobIntentService needs the same job id for all work enqueued to one service
                // class.
                JobIntentService.enqueueWork(mContext, PIOGCMRegistrationIntentService.class, 5000, i);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException from getPackageInfo is only logged; any other exception goes
            // to the crash log manager with the current thread.
            PIOLogger.v("PIOFCMAT oHW " + e.getMessage());
        } catch (Exception e) {
            final PIOCrashLogManager crashLogManager = PIOCrashLogManager.getInstance(mContext);
            crashLogManager.handleException(e, Thread.currentThread());

        }

    }

    /**
     * Decides what a received push does after confirmation: some pushes are consumed here, and the
     * rest are re-broadcast in order inside the app and end in mBoomerangReceiver.
     */
    private void handleMessage(Intent pIntent) {
        if (pIntent.hasExtra("action_key")) {
            String aStr = pIntent.getStringExtra("action_key");
            PIOLogger.v("PIOFCMAT hM aStr: " + aStr);
            // An action_key of action_one, in any case, ends handling with no broadcast and no
            // notification.
            if (!TextUtils.isEmpty(aStr) && "action_one".equalsIgnoreCase(aStr)) {

                return;
            }

        }

        // Event-action pushes go only to EvdeNorPushHandler; the local event processor is
        // registered the first time, and hasRegisteredListener keeps it from being added twice.
        if (pIntent.hasExtra("p_event_action")) {
            PIOLogger.v("PIOFCMAT hM intent hasExtra - EvdeNorConstants.PUSH_KEY_EVENT_ACTION)");
            EvdeNorPushHandler handler = EvdeNorPushHandler.INSTANCE;
            EvdeNorLocalEventProcessor localEventProcessor = EvdeNorLocalEventProcessor.getInstance(mContext);
            if (!handler.hasRegisteredListener(localEventProcessor)) {
                handler.registerPushMessageListener(localEventProcessor);
            }
            handler.handlePushMessage(mContext, pIntent);
            return;
        }

        // A badge push sets the badge count; a non-numeric value such as 3a makes parseInt throw
        // and ends handling. Without an engagement id the push stops after the badge update; with
        // one it continues to the broadcast.
        if (pIntent.hasExtra("mc_badge")) {
            String bCount = pIntent.getStringExtra("mc_badge");
            PIOLogger.v("PIOFCMAT hM Badge Count ::" + bCount);
            if (!TextUtils.isEmpty(bCount)) {
                try {
                    int badgeCount = Integer.parseInt(bCount);
                    PIOBadgeManager.getInstance(mContext).setBadgeCount(badgeCount, false);
                } catch (Exception ex) {
                    PIOLogger.d("PIOFCMAT badgeCount is invalid");
                    return;
                }
            }


            if (!pIntent.hasExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY)) {
                return;
            }
        }

        String packageName = mContext.getPackageName();
        // The action and permission both derive from the package name: package p gives
        // p.PUSHIOPUSH and p.permission.EVDENOR_MESSAGE.
        String action = packageName + ".PUSHIOPUSH";

        Intent pushHandlerIntent = new Intent(action);

        // All push extras are copied, so each receiver and the final mBoomerangReceiver see the
        // full payload.
        pushHandlerIntent.putExtras(pIntent);
        pushHandlerIntent.setPackage(packageName);

        final String PUSH_RECEIVE_PERMISSION = packageName + ".permission.EVDENOR_MESSAGE";

        // The broadcast is limited to this app's package and to receivers holding the app's
        // EVDENOR_MESSAGE permission. Because it is ordered, mBoomerangReceiver runs last and reads
        // the result extras the earlier receivers left behind.
        mContext.sendOrderedBroadcast(pushHandlerIntent, PUSH_RECEIVE_PERMISSION, mBoomerangReceiver, null, 0, null,
                null);
    }

    /**
     * @param pCategory - INC object obtained from broadcast(For setting the actions)
     * @param pList     - List of predefined categories (For custom comparison)
     * @return Returns the matching predefined category with the received actions set, or NULL if the received
     * category is not a predefined category
     */
    private PIOInteractiveNotificationCategory ifPredefinedCategory(PIOInteractiveNotificationCategory pCategory, List<PIOInteractiveNotificationCategory> pList) {
        // Returns the first predefined category whose name matches the received one, ignoring
        // case, with its buttons changed in place. When several received buttons share an id, the
        // last one's action wins, and predefined buttons without a match keep their action.
        PIOLogger.v("In ifPredefinedCategory");
        PIOInteractiveNotificationCategory category = null;
        // A null received category, a null or empty list, or an empty category name gives null.
        if (pCategory != null && pList != null && pList.size() != 0) {
            String categoryString = pCategory.getCategory();
            List<PIOInteractiveNotificationButton> buttons1 = pCategory.getInteractiveNotificationButtons();
            if (!TextUtils.isEmpty(categoryString)) {
                for (PIOInteractiveNotificationCategory categories : pList) {
                    if (categoryString.equalsIgnoreCase(categories.getCategory())) {
                        PIOLogger.v("Button comparison");
                        for (PIOInteractiveNotificationButton button1 : categories.getInteractiveNotificationButtons()) {
                            for (PIOInteractiveNotificationButton button2 : buttons1) {
                                if (!TextUtils.isEmpty(button1.getId()) && button1.getId().equalsIgnoreCase(button2.getId())) {
                                    PIOLogger.v("Action :: " + button2.getAction());
                                    button1.setAction(button2.getAction());
                                }
                            }
                        }
                        PIOLogger.v("Ispredefined category");
                        return categories;
                    }
                }
            }
        }
        PIOLogger.v("Not a predefined category");
        return category;
    }

    /**
     * This creates a handler intent with the received category id & action id.
     *
     * @param pContext
     * @param pCategoryID
     * @param pButton
     * @param pNotificationId
     * @param pEngagementId   Engagement key for the notification
     * @return
     */
    private PendingIntent createNotificationAction(Context pContext, String pCategoryID, PIOInteractiveNotificationButton
            pButton, int pNotificationId, String pEngagementId) {

        // rand is 0 to 4999 and is multiplied by the notification id; with stacking on the id is
        // 0, so every action uses request code 0 and the intents differ only by action.
        int rand = (int) (Math.random() * 5000);
        PIOLogger.v("PIOFCMAT cNA button: " + pButton.getId() + pButton.getAction());
        PendingIntent pendingIntent = null;
        Intent handlerIntent = new Intent(pContext, EvdeNorActivityLauncher.class);
        handlerIntent.putExtra("orcl_category", pCategoryID);
        handlerIntent.putExtra("id", pButton.getId());
        handlerIntent.putExtra("action", pButton.getAction());
        handlerIntent.putExtra("notification_id", pNotificationId);
        handlerIntent.putExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY, pEngagementId);
        // Using the button id as the intent action makes each button's intent distinct under
        // Intent.filterEquals, so buttons of one notification get separate PendingIntents even
        // with equal request codes.
        handlerIntent.setAction(pButton.getId());

        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and FLAG_ONE_SHOT
        // lets it be sent only once.
        PendingIntent inPI = PendingIntent.getActivity(pContext, pNotificationId * rand, handlerIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        if (inPI != null) {
            pendingIntent = inPI;
        }
        return pendingIntent;


    }

    /**
     * Reads the bundled PIONotificationCategories.json whole, expecting an object whose
     * PIOInteractiveNotificationButtonCategory array holds entries with categoryId and an optional
     * PIOInteractiveNotificationButton array of ids. A missing asset or malformed JSON is printed
     * and returns the categories parsed before the failure, possibly none.
     */
    private List<PIOInteractiveNotificationCategory> getPredefinedNotificationCategories() {
        PIOLogger.v("PIOFCMAT In jsonParsing");
        List<PIOInteractiveNotificationCategory> categories = new ArrayList<>();
        try {
            AssetManager manager = mContext.getAssets();
            InputStream propertyStream = manager.open("PIONotificationCategories.json");
            InputStreamReader inputReader = new InputStreamReader(propertyStream);
            BufferedReader buffreader = new BufferedReader(inputReader);

            String line;
            String json = "";
            while ((line = buffreader.readLine()) != null) {
                json += line + "\n";
            }

            String jsonArrayName = "PIOInteractiveNotificationButtonCategory";
            String interactiveArrayName = "PIOInteractiveNotificationButton";
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);

                JSONArray categoryArray = jsonObject.getJSONArray(jsonArrayName);

                for (int i = 0; i < categoryArray.length(); i++) {
                    PIOInteractiveNotificationCategory category = new PIOInteractiveNotificationCategory();
                    String categoryId = PIOCommonUtils.optString(categoryArray.getJSONObject(i), "categoryId");
                    category.setCategory(categoryId);

                    JSONArray buttonArray = categoryArray.getJSONObject(i).optJSONArray(interactiveArrayName);
                    if (buttonArray != null) {
                        for (int j = 0; j < buttonArray.length(); j++) {
                            String buttonId = PIOCommonUtils.optString(buttonArray.getJSONObject(j), "id");
                            PIOLogger.v("PIOFCMAT buttonId: " + buttonId);

                            // Labels come from string resources named pio_ plus the id, so id
                            // accept looks up pio_accept; ids with no such string are skipped.
                            String buttonKey = "pio_" + buttonId;

                            int buttonLabelResId = mContext.getResources().getIdentifier(buttonKey, "string", mContext.getPackageName());
                            PIOLogger.v("PIOFCMAT buttonLabelResId: " + buttonLabelResId);
                            if (buttonLabelResId == 0) {
                                continue;
                            }

                            String label = mContext.getResources().getString(buttonLabelResId);
                            PIOLogger.v("PIOFCMAT label: " + label);
                            PIOInteractiveNotificationButton button = new PIOInteractiveNotificationButton();
                            button.setId(buttonId);
                            button.setLabel(label);
                            category.addInteractiveNotificationButton(button);
                        }
                        PIOLogger.v("PIOFCMAT json parser categoryId");
                        // Categories without a button array are left out; one whose buttons were
                        // all skipped is still added with no buttons.
                        categories.add(category);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return categories;
    }


    /**
     * This method parses the button JSON array from the notification payload into
     * {@link PIOInteractiveNotificationButton} objects & returns a PIOInteractiveNotificationCategory containing
     * the buttons set. Returns null if the payload is invalid.
     *
     * @param pCategory
     * @param pPayload
     * @return InteractiveNotificationCategories
     */
    public PIOInteractiveNotificationCategory parseInteractiveNotificationJsonFromPayload(String pCategory, String pPayload) {

        String jsonString = pPayload;
        PIOInteractiveNotificationCategory category = new PIOInteractiveNotificationCategory();
        // An empty payload returns a category with no buttons and no name, not null.
        if (!TextUtils.isEmpty(jsonString)) {
            PIOCommonUtils.printToLog(jsonString);
            try {
                JSONArray jsonArray = new JSONArray(jsonString);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        // Non-object array elements are skipped, but if any object fails
                        // PIOInteractiveNotificationButton.getObject the whole result is null.
                        PIOInteractiveNotificationButton button = PIOInteractiveNotificationButton.getObject(jsonObject.toString());
                        if (button == null) {
                            PIOLogger.v("PIOFCMAT pINJFP button is null at " + i);
                            return null;
                        } else {
                            category.addInteractiveNotificationButton(button);
                        }
                    }
                }

                // The name is set only after every button has parsed.
                category.setCategory(pCategory);

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, such as a payload that is not an array, also returns null.
                category = null;
            }
        }
        return category;
    }

    /**
     * This method takes the bitmap and based on the height/width ratio,
     * it decides if the bitmap should be scaled or padded.
     *
     * @param pBitmap Bitmap
     * @return Bitmap object
     */
    private Bitmap prepareNotifImage(Bitmap pBitmap) {

        Bitmap ret = pBitmap;

        // Image dimensions for notification center
        // 384dp * 192dp

        // Notification image width has to be less than
        // view width.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int imgWidth = displayMetrics.widthPixels;
        int imgDensity = displayMetrics.densityDpi;
        // Target height is 192 dp in pixels, in integer math: at densityDpi 480 that is
        // 192*480/160 = 576.
        int imgHeight = 192 * imgDensity / 160;

        if (pBitmap != null) {
            int width = pBitmap.getWidth();
            int height = pBitmap.getHeight();

            // Wider-than-tall images are scaled to 384 dp wide, limited to the screen width: at
            // 480 dpi that is 1152 px, cut to 1080 on a 1080-wide screen, giving 1080x576.
            if (width > height) {
                int newWidth = 384 * imgDensity / 160;
                if (newWidth > imgWidth) {
                    // Image width should be less than
                    // device width
                    newWidth = imgWidth;
                }
                ret = scaleBitmap(pBitmap, newWidth, imgHeight);

            } else {
                // Portrait and square images are padded sideways by |width - imgHeight/4| px, half
                // on each side; with height 576 and a 400-wide image that is 256, giving 656 wide
                // with the image at x 128.
                int widthDiff = Math.abs((width - imgHeight * 1 / 4));

                ret = getPaddedBitmap(pBitmap, widthDiff, 0, widthDiff / 2, 0);
            }

        }
        return ret;
    }

    /**
     * Method used for scaling a bitmap.
     *
     * @param pBitmap {@link Bitmap} object which needs to be scaled.
     * @return ({@link Bitmap}) scaled object.
     */
    private Bitmap scaleBitmap(Bitmap pBitmap, int pWidth, int pHeight) {

        // The height always becomes pHeight; the width is pWidth except for portrait sources,
        // which keep their aspect ratio. Null input returns null.
        Bitmap scaledBitmap = pBitmap;

        if (pBitmap != null) {
            int width = pBitmap.getWidth();
            int height = pBitmap.getHeight();

            int newWidth = pWidth;

            if (width < height) {
                // Portrait images keep their aspect ratio at the requested height
                float ratio = (float) height / pHeight;
                // For example 300x600 scaled to height 576: ratio 600/576 is about 1.042, so the
                // width is round(300/1.042) = 288.
                newWidth = Math.round(width / ratio);
            }

            scaledBitmap = Bitmap.createScaledBitmap(pBitmap, newWidth, pHeight, true);
        }
        return scaledBitmap;

    }

    /**
     * Method to report push delivery based on whether the push payload has the "pcd" key available.
     *
     * @param pIntent {@link Intent} object containing push payload.
     */
    private void reportPushConfirmation(Intent pIntent) {
        // The time is taken in whole seconds before the checks.
        final long currentTimeSeconds = System.currentTimeMillis() / 1000;

        if (pIntent.hasExtra("pcd")) {
            String pcd = pIntent.getStringExtra("pcd");
            // Delivery is confirmed only when pcd is y in any case and pcd_api_ver is non-empty;
            // the manager is initialised first if it is not ready.
            if (!TextUtils.isEmpty(pcd) && pcd.equalsIgnoreCase("y")) {
                String apiVer = pIntent.getStringExtra("pcd_api_ver");
                if (!TextUtils.isEmpty(apiVer)) {
                    final PIONotificationManager manager = PIONotificationManager.INSTANCE;
                    if (!manager.isReady()) {
                        manager.init(mContext);
                    }
                    manager.sendConfirmDelivery(apiVer, currentTimeSeconds);
                }
            }
        }
    }

    /**
     * Builds a log string with one [key = value] entry per extra, each on its own new line; a null
     * intent or no extras gives an empty string.
     */
    private String intentToString(Intent pIntent) {
        StringBuilder builder = new StringBuilder();

        if (pIntent == null) {
            return builder.toString();
        }

        final Bundle bundle = pIntent.getExtras();

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                builder.append("\n");
                builder.append("[" + key + " = " + bundle.get(key) + "]");
            }
        }

        return builder.toString();
    }

}
