/*
 * Receives push messages from Firebase Cloud Messaging and turns valid data payloads into
 * notifications that open the splash screen with the message's action link. onMessageReceived
 * converts the string map into a VPFirebaseMessage with Gson and accepts only the "program" type.
 * When the message has an image URL, it loads the image with Picasso on the main thread into the
 * shared PushImageTarget, whose callbacks then call showNotification. Otherwise it calls
 * showNotification directly. onNewToken stores the refreshed token and registers the device again,
 * using the members injected in onCreate.
 */
package com.bratebex.android.firebase;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bratebex.android.R;
import com.bratebex.android.vc2.activity.VPSplashScreenActivity;
import com.bratebex.network.features.login.VPLink;
import com.bratebex.network_v2.api.dto.user_notification.VPFirebaseMessage;

import com.bratebex.networkV2.api.VPGsonCreator;

import app.notification2.ReportTracker;

import intents.PendingIntentFlags;
import app.logging2.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import app.auth.FirebaseMessagingUtils;
import app.data.holder.ItemsHolder;
import app.hilt.DownloadServiceComponentManager;
import app.injection.FirebaseMessagingServiceFactory;
import app.notification.channel.NotificationChannelSpec;
import app.notification.channel.RecommendationChannel;
import app.preferences.SessionStore;
import app.profile5.UserSession;

import dagger.hilt.EntryPoints;

import notification.PushNotificationBuilder;

public class VPFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * This is a static field that each constructor call replaces. It carries the message to the
     * Picasso callbacks, so its message field must be set before a load starts. Picasso keeps only
     * a weak reference to a Target, so this strong reference is what keeps the target alive until
     * its callback runs.
     */
    public static PushImageTarget imageTarget;

    /** The registered notification channels (the app's notification service). */
    public ItemsHolder notificationHelper;

    /** Where the push token is kept (the tracking preferences). */
    public SessionStore tokenStore;

    public VPFirebaseMessagingService() {
        imageTarget = new PushImageTarget();
    }

    /**
     * The dependency graph comes from the application object, so getApplication() must already
     * return the app when onCreate runs.
     */
    @Override
    public void onCreate() {
        // The members are injected before super.onCreate(), so they are set before the base
        // service starts handling messages. The injector is the app-wide component's.
        new FirebaseMessagingServiceFactory(EntryPoints.get(getApplication(),
                DownloadServiceComponentManager.ServiceEntryPoint.class).getServiceComponentBuilder().singletonCImpl)
                .create(this).inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The map holds the FCM data key-value pairs as strings. An empty map means nothing is
        // parsed or shown, and only the debug logs are written.
        Map data = remoteMessage.getData();
        Logger.log(Log.DEBUG, VPFirebaseMessagingService.class.getSimpleName(),
                "Message data payload: " + data);

        if (remoteMessage.getNotification() != null) { // Log the notification body if set
            Logger.log(Log.DEBUG, VPFirebaseMessagingService.class.getSimpleName(),
                    "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        if (data.size() > 0) { // Fcm push can contain additional key-value pairs, found in data
            final Gson mapper = VPGsonCreator.INSTANCE.getGson();
            // The map becomes a JSON object whose keys are matched to the DTO's serialized field
            // names. For example, a data entry "type" = "program" lands in the field that
            // getType() reads.
            final JsonElement jsonElement = mapper.toJsonTree(data);
            final VPFirebaseMessage vpFirebaseMessage =
                    mapper.fromJson(jsonElement, VPFirebaseMessage.class);

            // The id is read before validation, so the error logs below can include it even for
            // messages that fail isValidMessage(). It stays null only when parsing produced no
            // object.
            String firebasePushId = null;
            boolean isValid = false;

            if (vpFirebaseMessage != null) {
                firebasePushId = vpFirebaseMessage.getId();
            }

            if (vpFirebaseMessage != null && vpFirebaseMessage.isValidMessage()) {
                // Any type other than "program" is reported as an exception and logged as a
                // warning. isValid stays false, so no notification is shown.
                if (!vpFirebaseMessage.getType().equals("program")) {
                    String errorMessage = "Firebase push with non supported type: "
                            + vpFirebaseMessage.getType()
                            + " (id:" + firebasePushId + ")";
                    Logger.logException(new Throwable(errorMessage));
                    Logger.log(Log.WARN, VPFirebaseMessagingService.class.getSimpleName(),
                            errorMessage);
                } else {
                    isValid = true;
                }
            } else {
                String errorMessage = "Firebase message content is not valid (id:"
                        + firebasePushId + ")";
                Logger.logException(new Throwable(errorMessage));
                Logger.log(Log.WARN, VPFirebaseMessagingService.class.getSimpleName(),
                        errorMessage);
            }

            // Now, with a valid message, we can show the proper notification
            if (isValid) {
                // For the moment, only type "program" is valid
                imageTarget.message = vpFirebaseMessage;
                // With an image URL, the notification is shown later from PushImageTarget. With a
                // null or empty URL, it is shown at once without a bitmap.
                if (!TextUtils.isEmpty(vpFirebaseMessage.getImageUrl())) {
                    // Picasso's into(Target) must be called on the main thread, and FCM delivers
                    // onMessageReceived on a background thread, so the load is posted to the main
                    // looper.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    String imageUrl = vpFirebaseMessage.getImageUrl();
                    // The bitmap is resized to the pixel sizes of these two dimension resources
                    // before it reaches onBitmapLoaded.
                    int width = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.image_width_landscape_xxlarge);
                    int height = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.image_height_landscape_xxlarge);
                    mainHandler.post(() -> Picasso.get().load(imageUrl).resize(width, height).into(imageTarget));
                } else {
                    showNotification(vpFirebaseMessage, null);
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.log(Log.DEBUG, VPFirebaseMessagingService.class.getSimpleName(),
                "Refreshed token: " + token);

        // The token is stored before registration, so the stored value is already the new one when
        // registration runs.
        tokenStore.setAuthToken(token);
        // The device is registered again with the new token for the signed-in user.
        UserSession session = UserSession.instance;
        // The logged-in flag is false both when no UserSession instance exists and when the
        // session is not logged in.
        FirebaseMessagingUtils.registerDeviceForCloudMessage(getApplicationContext(),
                session != null && session.isLoggedIn(), notificationHelper);
    }

    /**
     * Called on the FCM thread for messages without an image, and on the main thread from
     * PushImageTarget for messages with one. When the chosen channel is inactive, it neither shows
     * a notification nor sends the report.
     */
    public final void showNotification(VPFirebaseMessage vpFirebaseMessage, @Nullable Bitmap bitmap) {
        Context applicationContext = getApplicationContext();
        Map<String, NotificationChannelSpec> channels = notificationHelper.getItems();
        // A null channel map or a missing "content-notification-channel" entry both fall back to a
        // new RecommendationChannel.
        NotificationChannelSpec channelSpec = channels != null ? channels.get("content-notification-channel") : null;
        if (channelSpec == null) {
            channelSpec = new RecommendationChannel();
        }

        boolean enabledNotification = channelSpec.isChannelActive(this);

        if (enabledNotification) {
            PushNotificationBuilder builder = new PushNotificationBuilder(getBaseContext(), channelSpec);
            // The builder's id is used both as the intent extra and as the PendingIntent request
            // code. With FLAG_UPDATE_CURRENT, a later notification with the same id updates the
            // extras of the earlier pending intent.
            int id = builder.id;
            String actionLink = vpFirebaseMessage.getActionLink();
            // Create the intent
            Intent intent = new Intent(applicationContext, VPSplashScreenActivity.class);
            // NEW_TASK is required to start an activity from a service context. CLEAR_TASK removes
            // any existing task so the splash screen starts it fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("bundle.product.notification.id", id);
            intent.putExtra("com.vp.link.extra", new VPLink(actionLink));
            builder.setText(vpFirebaseMessage.getMessage(),
                    vpFirebaseMessage.getTitle());

            PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, builder.id, intent, PendingIntentFlags.compatFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            builder.notificationBuilder.setContentIntent(pendingIntent);

            builder.compatBuilder.colorRes = R.color.bratebex_magenta;

            builder.compatBuilder.importance = 4;
            builder.compatBuilder.priority = 2;

            // Tablets, and any call without a bitmap, get the expanded text style. Phones with a
            // loaded bitmap get the big picture style, with the message as the summary line.
            if (getApplicationContext().getResources().getBoolean(R.bool.isTablet) || bitmap == null) {
                builder.compatBuilder.bigTextStyle = new NotificationCompat.BigTextStyle().bigText(vpFirebaseMessage.getMessage());
            } else {
                builder.compatBuilder.bigPictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(vpFirebaseMessage.getMessage());
            }

            // Display the notification
            builder.show(getBaseContext());

            // Report is sent when notification is shown to the user
            ReportTracker.prepare(vpFirebaseMessage.getReportLink());
            // Both report calls use the same report link and run only after show(), inside the
            // active-channel branch.
            ReportTracker.send(vpFirebaseMessage.getReportLink(), "");
        }
    }

    /**
     * Picasso callback that turns a finished image load into a notification for the message last
     * stored in its message field.
     */
    public final class PushImageTarget implements Target {

        public VPFirebaseMessage message;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // A loaded bitmap is shown only when a message has been set.
            if (message != null) {
                showNotification(message, bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // A failed load still shows the notification, without a picture. Unlike
            // onBitmapLoaded, this path does not check message for null.
            showNotification(message, null);
        }

        /**
         * No placeholder is used, so there is nothing to do before the load.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
