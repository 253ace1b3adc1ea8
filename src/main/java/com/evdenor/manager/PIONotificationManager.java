/*
 * Handles push notifications for the app through one enum instance, whose context and managers are
 * set once by init and shared by the other methods. Incoming FCM messages are filtered by a data
 * key and handed to PIOFCMAsyncTask. Image carousels are built into RemoteViews, and image and
 * arrow clicks come back through PIORemoteViewClickReceiver to handleImageClick and
 * updateCarouselImage, which keep the shown slide in persisted keys. Confirm-delivery calls go
 * through PIONotificationRequestManager; 429 and 5xx failures are queued in persistence and
 * replayed when an app-open event is tracked. It also persists interactive notification categories
 * and one delayed rich push, and supplies permission context at registration.
 */
package com.evdenor.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single constant gives one process-wide instance. mContext and both managers stay null until
 * init runs, so most methods need init first.
 */
enum PIONotificationManager implements PIOContextProviderListener, PIORequestCompletionListener, PIOEventManager.PIOEventListener {
    INSTANCE;
    private Context mContext;
    private PIONotificationRequestManager mNotificationRequestManager;
    private EvdeNorPersistenceManager mPersistenceManager;
    /**
     * Set only by buildCarousel, to the builder it was given.
     */
    private NotificationCompat.Builder mNotificationBuilder;

    @PIOGenerated
    private Bitmap addDotsToImage(Bitmap bitmap, int position, int size) {
        Canvas canvas = new Canvas(bitmap);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Centres the row of dots. With width 300 and size 3, startPos = 150 - 1.5 * 12 = 132, so
        // the dots fall at x 132, 148 and 164 because each step adds 16.
        float startPos = ((float)width / 2) - (((float)size / 2) * 12);
        // Dot centres sit 9 px above the bottom edge, so circles of radius 4 stay inside the
        // image.
        float yPos = height - 9;

        Paint selectPaint = new Paint();
        // Alpha 178 of 255 leaves both dot colours partly see-through over the image.
        selectPaint.setColor(Color.argb(178, 238, 238, 238));
        selectPaint.setAntiAlias(true);

        Paint unselectPaint = new Paint();
        unselectPaint.setColor(Color.argb(178, 68, 68, 68));
        unselectPaint.setAntiAlias(true);

        canvas.save();

        for (int index = 1; index <= size; index++) {
            if (index == position) {
                canvas.drawCircle(startPos, yPos, 4, selectPaint);
            } else {
                canvas.drawCircle(startPos, yPos, 4, unselectPaint);
            }
            startPos += 16;
        }

        canvas.restore();
        return bitmap;
    }

    @PIOGenerated
    private RemoteViews getCurrentRemoteView(Context context, Notification notification) {
        RemoteViews currentRemoteView;

        if (notification.bigContentView != null) {
            currentRemoteView = notification.bigContentView;
        } else {
            currentRemoteView = Notification.Builder.recoverBuilder(context, notification).createBigContentView();
        }

        return currentRemoteView;
    }

    @PIOGenerated
    private String getPermStatus() {
        JSONArray jsonArray = new JSONArray();

        if (NotificationManagerCompat.d(INSTANCE.mContext).a()) {
            jsonArray.put("alerts");
        }

        return jsonArray.toString();
    }

    @PIOGenerated
    private Map<String, String> getRegistrationContext() {
        if (mContext == null) {
            PIOLogger.v("PIONM gRC context is null, call init first.");
            return null;
        }

        Map<String, String> context = new HashMap<>();
        context.put("perm", getPermStatus());
        return context;
    }

    @PIOGenerated
    private RemoteViews parseCarouselJson(String jsonString, RemoteViews notificationCarouselView, Intent intent, int notificationId) {
        RemoteViews richPushImageView = null;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonImages = jsonObject.optJSONArray("images");
            int timeOut = jsonObject.optInt("to", 3);

            if (jsonImages == null) {
                PIOLogger.v("PIONM pCJ No images found in JSON");
                return null;
            }

            int jsonLen = jsonImages.length();
            // Only the first five entries are read; seven listed images give jsonLen 5.
            if (jsonLen > 5) {
                jsonLen = 5;
            }
            Map<Bitmap, String> map = new LinkedHashMap<>(5);
            for (int index = 0; index < jsonLen; index += 1) {
                JSONObject obj = jsonImages.optJSONObject(index);
                if (obj == null) {
                    PIOLogger.v("PIONM pCJ obj at " + index + " is null");
                    continue;
                }
                String url = obj.optString("url");
                String deeplink = obj.optString("dl");
                PIOLogger.v("PIONM pCJ Getting image.. " + url);
                PIOLogger.v("PIONM pCJ Deeplink: " + deeplink);
                // An entry needs both an image url and a deeplink, and skipped entries do not
                // count as slides.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(deeplink)) {
                    PIOLogger.v("PIONM pCJ url/dl is null");
                    continue;
                }
                try {
                    URL url1 = new URL(url);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoded bitmaps are made mutable so they can be drawn on later.
                    options.inMutable = true;
                    // openStream reads the image over the network on the calling thread; an
                    // IOException only skips this entry.
                    Bitmap bitmap = BitmapFactory.decodeStream(url1.openStream(), null, options);
                    if (bitmap == null) {
                        PIOLogger.v("PIONM pCJ Error decoding fetched image");
                        continue;
                    }
                    // LinkedHashMap keeps insertion order, so slides appear in the order the JSON
                    // lists them.
                    map.put(bitmap, deeplink);
                } catch (IOException e) {
                    PIOLogger.v("PIONM pCJ Error fetching image: " + e.getMessage());
                }
            }
            int size = map.size();
            // Slide numbers start at 1 to match the position that addDotsToImage highlights.
            int index = 1;
            Set<Map.Entry<Bitmap, String>> set = map.entrySet();
            for (Map.Entry<Bitmap, String> entry : set) {
                Bitmap bitmap = entry.getKey();
                String deeplink = entry.getValue();
                RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R_2.layout.item_carousel);
                bitmap = resize(bitmap);
                bitmap = addDotsToImage(bitmap, index, size);
                remoteView.setImageViewBitmap(R_2.id.image, bitmap);
                Intent notificationIntent = new Intent(mContext, PIORemoteViewClickReceiver.class);
                // All extras of the incoming intent are copied first, then the click source, id
                // and deeplink set below override them.
                notificationIntent.replaceExtras(intent);
                notificationIntent.putExtra("click_src", "image");
                notificationIntent.putExtra("notificationId", notificationId);
                notificationIntent.putExtra("dl", deeplink);
                // The request code comes from the clock so each slide gets its own PendingIntent.
                // With FLAG_UPDATE_CURRENT, equal codes would overwrite the deeplink of an earlier
                // slide; adding the slide index keeps the codes distinct within one millisecond.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis() + index, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteView.setOnClickPendingIntent(R_2.id.image, pendingIntent);
                notificationCarouselView.addView(R_2.id.carousel, remoteView);
                index += 1;
            }

            if (size > 0) {
                // The stored count lets updateCarouselImage wrap around the last slide.
                mPersistenceManager.putInt("carousel_image_count", size);
                richPushImageView = notificationCarouselView;
            } else {
                return null;
            }
        } catch (JSONException e) {
            PIOLogger.v("PIONM pCJ Error building carousel: " + e.getMessage());
            return null;
        }

        return richPushImageView;
    }

    @PIOGenerated
    private Bitmap resize(Bitmap image) {
        Bitmap bitmap;
        int maxScreenWidth = 300;
        int maxScreenHeight = 150;
        mContext.getResources().getDisplayMetrics();
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        int finalWidth;
        int finalHeight;
        float aspectRatio = (float) originalWidth / originalHeight;
        float deviceAspectRatio = (float) maxScreenWidth / maxScreenHeight;

        if (deviceAspectRatio > aspectRatio) {
            finalWidth = (int) (maxScreenHeight * aspectRatio);
            finalHeight = 150;
        } else {
            finalWidth = 300;
            finalHeight = (int) (maxScreenWidth / aspectRatio);
        }

        bitmap = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
        return bitmap;
    }

    private void sendConfirmDeliveryFromQueue() {
        // Replays every queued request. Entries stay in the queue here and leave it only when
        // onSuccess removes them.
        Set<String> requestQueue = mPersistenceManager.getStringSet("confirmDeliveryQueue");

        if (requestQueue != null) {
            for (String requestInfo : requestQueue) {
                // The pipe is escaped because split takes a regex. Entries without a separator are
                // skipped, and values[1] is the segment after the first pipe.
                String[] values = requestInfo.split("\\|");
                if (values.length > 1) {
                    String apiVersion = values[0];
                    String payload = values[1];
                    PIOLogger.v("PIONM sCDF apiVersion: "+apiVersion+", payload: "+payload);
                    mNotificationRequestManager.sendConfirmDelivery(apiVersion, payload);
                }
            }
        }
    }

    private void storeConfirmDeliveryRequest(String request) {
        // The request string is the "apiVersion|payload" extra of a failed call, kept for
        // sendConfirmDeliveryFromQueue.
        PIOLogger.v("PIONM sCDR request: " + request);
        mPersistenceManager.addItemToQueue("confirmDeliveryQueue", request);
    }

    /**
     * Validates the category and saves its JSON under the category key prefix plus the category
     * name; saving the same name again replaces the earlier entry. Returns false on any validation
     * failure, otherwise the persistence result.
     */
    boolean addInteractiveNotificationCategory(PIOInteractiveNotificationCategory interactiveNotification) {
        if (interactiveNotification == null) {
            PIOLogger.v("PIONM aINC Notification category is null");
            return false;
        }

        if (TextUtils.isEmpty(interactiveNotification.getCategory())) {
            PIOLogger.v("PIONM aINC Notification category cannot be empty");
            return false;
        }

        List<PIOInteractiveNotificationButton> buttonList = interactiveNotification.getInteractiveNotificationButtons();

        if (buttonList == null || buttonList.isEmpty()) {
            PIOLogger.v("PIONM aINC Atleast one button is required for this notification category");
            return false;
        }

        //Verify button ids are unique
        for (int index = 0; index < buttonList.size(); index++) {
            // Every pair is compared once; ids a, b, a fail when index 0 meets secondIndex 2.
            for (int secondIndex = index + 1; secondIndex < buttonList.size(); secondIndex++) {
                PIOLogger.v("PIONM ", buttonList.get(index).getId() + buttonList.get(secondIndex));

                if (buttonList.get(index).getId().equals(buttonList.get(secondIndex).getId())) {
                    PIOLogger.v("PIONM aINC ButtonIds should be unique");
                    return false;
                }
            }
        }

        return mPersistenceManager.putString("evdenor_notification_category_" + interactiveNotification.getCategory(), interactiveNotification.toJsonString());
    }

    @PIOGenerated
    RemoteViews buildCarousel(Intent intent, int notificationId, NotificationCompat.Builder builder) {
        mNotificationBuilder = builder;
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R_2.layout.notification_carousel_layout);
        remoteView = parseCarouselJson(intent.getStringExtra("rsys_acar"), remoteView, intent, notificationId);
        if (remoteView != null) {
            PIOLogger.v("PIONM bC creating notif with id: " + notificationId);
            Intent nextIntent = new Intent(mContext, PIORemoteViewClickReceiver.class);
            nextIntent.putExtra("nav_id", R_2.id.notification_nav_left);
            nextIntent.putExtra("click_src", "nav");
            nextIntent.putExtra("notificationId", notificationId);
            // Both arrow intents target the same receiver with no data or action, so only their
            // request codes keep them apart. Offsets 3001 and 4002 stop FLAG_UPDATE_CURRENT from
            // merging them.
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(mContext, notificationId + 3001, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R_2.id.notification_nav_left, nextPendingIntent);

            Intent previousIntent = new Intent(mContext, PIORemoteViewClickReceiver.class);
            previousIntent.putExtra("click_src", "nav");
            previousIntent.putExtra("nav_id", R_2.id.notification_nav_right);
            previousIntent.putExtra("notificationId", notificationId);
            PendingIntent previousPendingIntent = PendingIntent.getBroadcast(mContext, notificationId + 4002, previousIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteView.setOnClickPendingIntent(R_2.id.notification_nav_right, previousPendingIntent);

            mNotificationBuilder.x(0);
        }
        return remoteView;
    }

    /**
     * Registers the default high-importance channel. It does nothing before init or when the
     * system service is unavailable.
     */
    void createNotificationChannel() {
        if (mContext == null) {
            PIOLogger.v("PIONM cNC Context unavailable");
            return;
        }

        NotificationChannel channel = new NotificationChannel("RSYS_Default_Channel", "default", NotificationManager.IMPORTANCE_HIGH);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    void deleteAllInteractiveNotificationCategories() {
        // Removes every category saved under the shared key prefix.
        mPersistenceManager.removeAllWithPrefix("evdenor_notification_category_");
    }

    /**
     * Deletes only a category that is stored and readable, so an unknown name returns false
     * instead of calling remove.
     */
    boolean deleteInteractiveNotificationCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            PIOLogger.v("PIONM aINC Notification category cannot be empty");
            return false;
        }

        PIOInteractiveNotificationCategory interactiveNotification = getInteractiveNotificationCategory(category);

        if (interactiveNotification != null) {
            return mPersistenceManager.remove("evdenor_notification_category_" + category);
        }

        PIOLogger.v("PIONM dINC No such category found");
        return false;
    }

    @PIOGenerated
    public Notification getActiveNotification(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            if (statusBarNotification.getId() == notificationId) {
                return statusBarNotification.getNotification();
            }
        }

        return null;
    }

    PIOInteractiveNotificationCategory getInteractiveNotificationCategory(String category) {
        // An empty or missing stored string yields null and is not parsed.
        String categoryString = mPersistenceManager.getString("evdenor_notification_category_" + category);

        if (TextUtils.isEmpty(categoryString)) {
            return null;
        }

        return PIOInteractiveNotificationCategory.getObject(categoryString);
    }

    /**
     * Returns the default channel, or null before init, when the system service is missing or when
     * the channel was never created.
     */
    NotificationChannel getNotificationChannel() {
        if (mContext == null) {
            PIOLogger.v("PIONM gNC Context unavailable");
            return null;
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            return notificationManager.getNotificationChannel("RSYS_Default_Channel");
        }

        return null;
    }

    @PIOGenerated
    void handleImageClick(Context context, Intent intent) {
        if (intent.hasExtra("dl")) {
            // -1 is used when the id extra is absent.
            int notificationId = intent.getIntExtra("notificationId",-1);
            NotificationManagerCompat.d(mContext).b(notificationId);
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the opened screen is
            // visible.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            PIOLogger.v("PIONM hIC Launching "+intent.getStringExtra("dl"));
            Intent activityLaunchIntent;
            String deeplink = intent.getStringExtra("dl");
            if (!TextUtils.isEmpty(deeplink)) {
                activityLaunchIntent = new Intent(Intent.ACTION_VIEW);
                activityLaunchIntent.setData(Uri.parse(deeplink));
                activityLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                activityLaunchIntent = new Intent(mContext, EvdeNorActivityLauncher.class);
                activityLaunchIntent.putExtra("evdeNorLaunchSource", "pushNotification");
                activityLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activityLaunchIntent.putExtras(intent);
            }
            try {
                context.startActivity(activityLaunchIntent);
            } catch (ActivityNotFoundException exception) {
                PIOLogger.v("PIONM hIC " + exception.getMessage());
            }
        }
    }

    @PIOGenerated
    void handleMessage(RemoteMessage remoteMessage) {
        PIOLogger.v("PIONM hM");

        if (mContext == null) {
            PIOLogger.v("PIONM hM Context is null... call init() first");
            return;
        }

        if (remoteMessage == null) {
            PIOLogger.v("PIONM hM remoteMessage is null");
            return;
        }

        if (!isResponsysPush(remoteMessage)) {
            PIOLogger.v("PIONM hM Ignoring message");
            return;
        }

        //Start PIOFCMAsyncTask to process this message
        Intent intent = new Intent(remoteMessage.c0());
        // The RECEIVE action and the "fr" extra are set before the intent is handed to
        // PIOFCMAsyncTask.
        intent.setAction("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("fr", "fcmis");
        // The application context keeps the task from holding a shorter-lived Context.
        new PIOFCMAsyncTask(mContext.getApplicationContext()).execute(intent);
    }

    /**
     * Only the first call takes effect; later calls, even with another context, are ignored.
     * Registering this instance routes confirm-delivery results to onSuccess and onFailure.
     */
    void init(Context context) {
        if (mContext == null) {
            mContext = context;
            mPersistenceManager = new EvdeNorPersistenceManager(context);
            mNotificationRequestManager = new PIONotificationRequestManager();
            mNotificationRequestManager.init(context);
            mNotificationRequestManager.registerCompletionListener(this);
        }
    }

    boolean isReady() {
        return mContext != null;
    }

    /**
     * True only when the message data has an "rsys_src" value equal to "orcl", ignoring case. A
     * null message, null data or a missing key gives false.
     */
    boolean isResponsysPush(RemoteMessage remoteMessage) {
        PIOLogger.v("PIONM iRP");
        if (remoteMessage != null) {
            Map<String, String> data = remoteMessage.k();
            if (data != null) {
                if (data.containsKey("rsys_src")) {
                    String src = data.get("rsys_src");
                    if (!TextUtils.isEmpty(src) && src.equalsIgnoreCase("orcl")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    boolean isRichPushDelaySet() {
        return mPersistenceManager.getBoolean("IS_RICHPUSHDELAY");
    }

    /*
     * Listens to tracked events
     * From events "$DeepLinkAppOpen", "$ExplicitAppOpen" and "$PushAppOpen", extracts required params from queue
     * and calls confirm delivery API for each queued request
     */

    @Override
    public void onEventTracked(PIOEvent event) {
        PIOLogger.v("PIONM oET "+event);

        // Nothing is replayed before configuration, and a null event is dropped.
        if (!PIOConfigurationManager.INSTANCE.isConfigured() || event == null) return;

        switch(event.getEventName()) {
            case "$DeepLinkAppOpen":
            case "$ExplicitAppOpen":
            case "$PushAppOpen":
                sendConfirmDeliveryFromQueue();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(PIOInternalResponse pioInternalResponse) {
        PIOLogger.v("PIONM oF "+pioInternalResponse.getResponse());
        int responseCode = pioInternalResponse.getResponseCode();
        PIOLogger.v("PIONM oF responseCode: "+responseCode);

        if (responseCode == 429 || PIOCommonUtils.is5xxResponseCode(responseCode)) {
            String extra = pioInternalResponse.getExtra();
            PIOLogger.v("PIONM oF extra: "+extra);

            if (!TextUtils.isEmpty(extra)) {
                storeConfirmDeliveryRequest(extra);
            }
        }
    }

    @Override
    public void onSuccess(PIOInternalResponse pioInternalResponse) {
        PIOLogger.v("PIONM oS "+pioInternalResponse.getResponse());
        // Removes the request matching the response extra, so a replayed entry leaves the queue
        // once it succeeds.
        mPersistenceManager.removeItemFromQueue("confirmDeliveryQueue", pioInternalResponse.getExtra());
    }

    @Override
    @PIOGenerated
    public Map<String, String> provideContext(PIOContextType contextType) {
        if (contextType == PIOContextType.REGISTER) {
            return getRegistrationContext();
        } else {
            return null;
        }
    }

    /**
     * Holds a single pending rich push; a later call overwrites both keys.
     */
    void saveRichPush(String richPushUrl, String engagementId) {
        //Persist rich push details
        mPersistenceManager.putString("delayedRichPush", richPushUrl);
        mPersistenceManager.putString("delayedRichPush_ei", engagementId);
    }

    /**
     * Builds the confirm-delivery JSON and sends it. It stops silently when the account token, API
     * key or engagement id is missing.
     */
    void sendConfirmDelivery(String apiVersion, long messageReceivedTime) {
        PIOConfigurationManager configManager = PIOConfigurationManager.INSTANCE;
        String accountToken = configManager.getAccountToken();
        String integrationKey = configManager.getApiKey();

        if (TextUtils.isEmpty(accountToken) || TextUtils.isEmpty(integrationKey)) {
            PIOLogger.v("PIONM sCD SDK not configured");
            return;
        }

        String engagementId = PIOEngagementManager.getInstance(mContext).getEngagementId();
        if (TextUtils.isEmpty(engagementId)) {
            PIOLogger.v("PIONM sCD eid not available");
            return;
        }

        PIODeviceProfiler deviceProfiler = PIODeviceProfiler.INSTANCE;
        String deviceId = deviceProfiler.getUUID();

        PIOUserManager userManager = PIOUserManager.INSTANCE;
        String userId = userManager.getRegisteredUserId();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountToken", accountToken);
            jsonObject.put("apiKey", integrationKey);
            jsonObject.put("engagementId", engagementId);
            jsonObject.put("deviceId", deviceId);
            // org.json drops a key whose value is null, so the device and user ids are left out
            // when unset.
            jsonObject.put("userId", userId);
            jsonObject.put("messageReceivedTime", messageReceivedTime);

            String requestPayload = jsonObject.toString();
            PIOLogger.v("PIONM sCD requestPayload: "+requestPayload);

            mNotificationRequestManager.sendConfirmDelivery(apiVersion, requestPayload);
        } catch (JSONException exception) {
            PIOLogger.v("PIONM sCD "+exception.getMessage());
        }
    }

    void setDelayRichPushDisplay(boolean isDelayed) {
        mPersistenceManager.putBoolean("IS_RICHPUSHDELAY", isDelayed);
    }

    /**
     * Reads and removes both keys before checking them, so a saved rich push is broadcast at most
     * once.
     */
    void showRichPushMessage() {
        PIOLogger.v("PIONM sRPM");
        String url = mPersistenceManager.getString("delayedRichPush");
        mPersistenceManager.remove("delayedRichPush");
        String engagementId = mPersistenceManager.getString("delayedRichPush_ei");
        mPersistenceManager.remove("delayedRichPush_ei");

        // An empty url is discarded because its keys were already removed.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.putExtra(EvdeNorManager.EVDENOR_ENGAGEMENTID_KEY, engagementId);
            String packageName = mContext.getPackageName();
            intent.setPackage(packageName);
            String messagePermission = packageName + ".permission.EVDENOR_MESSAGE";
            // Limited to the app's own package and to receivers holding its EVDENOR_MESSAGE
            // permission.
            mContext.sendOrderedBroadcast(intent, messagePermission);
        } else {
            PIOLogger.v("PIONM sRPM Rich Push Unavailable");
        }
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap. SRC_IN paints the colour only where the source
     * has alpha, so the shape is kept and the input is left untouched.
     */
    Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    @PIOGenerated
    void updateCarouselImage(Context context, int notificationId, boolean isForward, boolean canLinkToEnd) {
        PIOLogger.v("PIONM uCI");
        int index;
        Notification notification = getActiveNotification(notificationId);

        if (notification != null) {
            RemoteViews carousel = getCurrentRemoteView(context, notification);

            if (carousel != null) {
                // size is the last valid index. With 3 images it is 2: going forward from 2 gives
                // 3, which wraps to 0, and going back from 0 with canLinkToEnd gives -1, which
                // wraps to 2.
                int size = mPersistenceManager.getInt("carousel_image_count") - 1;
                int position = mPersistenceManager.getInt("carousel_position");

                if (isForward) {
                    position += 1;

                    if (position > size) {
                        index = 0;
                    } else {
                        index = position;
                    }
                } else {
                    if (canLinkToEnd) {
                        position -= 1;
                        if (position < 0) {
                            index = size;
                        } else {
                            index = position;
                        }
                    } else {
                        // Without canLinkToEnd, going back leaves the index at the stored
                        // position.
                        index = position;
                    }
                }

                carousel.setDisplayedChild(R_2.id.carousel, index);
                mPersistenceManager.putInt("carousel_position", index);
                NotificationManagerCompat.d(context).f(notificationId, notification);
            }
        }
    }
}
