/*
 * Builds the CastOptions this OptionsProvider hands to the Cast framework. These cover
 * notification buttons and icons, the media intent receiver, a launch credential carrying the
 * current user and profile ids, and the receiver application id from VPChromecastManager. The
 * inner VPImagePicker supplies artwork: each overload asks VPChromecastManager.getInstance() for
 * the playing VPPlayable, picks a boxart or landscape URL by image type and sizes it with
 * ImageUrlBuilder. With no playable, it defers to ImagePicker's own choice.
 */
package com.bratebex.android.chromecast;

import app.image.ImageLayout;
import app.image.ImageUrlBuilder;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.bratebex.android.vc2.activity.VPStartActivity;
import com.bratebex.android.vc2.model.VPPlayable;
import com.bratebex.networkV2.api.dto.product.VPProductImageModel;

import app.resources.DimenIds;
import app.resources.DrawableIds;

import app.logging2.AppLog;

import app.profile5.UserSession;

import notification.NotificationResources;

import java.util.List;

public class VPCastOptionsProvider implements OptionsProvider {

    private static final String TAG = "VPCastOptionsProvider";
    /**
     * Set only in getCastOptions, just before VPImagePicker is created. The picker, an inner
     * class, reads resources and orientation through this field, so the assignment must stay ahead
     * of any picker use.
     */
    private Context mContext;

    @Override
    public CastOptions getCastOptions(Context context) {
        mContext = context;
        // Forward and rewind jump by 15000 ms, that is 15 seconds. The pause icon also serves as
        // the stop-live-stream icon, and tapping the notification opens VPStartActivity.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setNotificationActionsProvider(new VPNotificationActionsProvider(context))
                .setPlayDrawableResId(DrawableIds.ic_cast_play)
                .setForwardDrawableResId(DrawableIds.ic_cast_forward)
                .setRewindDrawableResId(DrawableIds.ic_cast_rewind)
                .setStopLiveStreamDrawableResId(DrawableIds.ic_cast_pause)
                .setPauseDrawableResId(DrawableIds.ic_cast_pause)
                .setSkipStepMs(15000L)
                .setSmallIconDrawableResId(NotificationResources.icon_notification)
                .setTargetActivityClassName(VPStartActivity.class.getName())
                .build();
        // VPMediaIntentReceiver is given by class name, which the framework uses to find the
        // receiver for media intents.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new VPImagePicker())
                .setNotificationOptions(notificationOptions)
                .setMediaIntentReceiverClassName(VPMediaIntentReceiver.class.getName())
                .build();

        // Hand-built JSON, read once from UserSession.instance when getCastOptions runs; with no
        // profile, profileId is an empty string. For user 42 with profile 7 the text is {"userId":
        // "42", "profileId": "7"}.
        String userCredentials = "{" +
                "\"userId\": \"" + UserSession.instance.getUserId() + "\", " +
                "\"profileId\": \"" + (UserSession.instance.getProfile() != null ?
                UserSession.instance.getProfile().getId() : "") +
                "\"" +
                "}";
        // The credentials ride on the launch options under the type Android, and the launch also
        // allows Android receivers.
        CredentialsData credentialsData = new CredentialsData.Builder()
                .setCredentialsType("Android")
                .setCredentials(userCredentials)
                .build();
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .setCredentialsData(credentialsData)
                .build();
        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setCastMediaOptions(mediaOptions)
                .setReceiverApplicationId(VPChromecastManager.getReceiverId(context))
                .build();
    }

    /**
     * Returning null supplies no session providers beyond the framework's Cast one.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    /**
     * The private constructor leaves getCastOptions as the only creator here, so every picker
     * belongs to a provider whose mContext was just set.
     */
    public final class VPImagePicker extends ImagePicker {

        private VPImagePicker() {}

        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
            // Looked up on every call, so the artwork follows whatever plays at the moment the
            // framework asks.
            VPPlayable playable = VPChromecastManager.getInstance().getCurrentlyPlayingPlayable();
            if (playable != null) {
                VPProductImageModel images = playable.getImageModel();
                String imageUrl = null;

                // Only types 3 and 4 are sized through an ImageLayout chosen by the current
                // orientation; type 0 and the default use fixed dimension resources instead.
                switch (type) {
                    case 3:
                    case 4:
                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            imageUrl = ImageUrlBuilder.buildSizedUrl(mContext, images.getBoxartUrl(), ImageLayout.PORTRAIT_FULLSCREEN);
                        } else {
                            imageUrl = ImageUrlBuilder.buildSizedUrl(mContext, images.getLandscapeUrl(), ImageLayout.LANDSCAPE_FULLSCREEN);
                        }
                        break;

                    // Type 2 leaves imageUrl null, so the empty check below keeps image null and
                    // the method returns null.
                    case 2:
                        break;

                    case 0:
                        int width = mContext.getResources().getDimensionPixelSize(DimenIds.image_width_landscape_xxlarge);
                        int height = mContext.getResources().getDimensionPixelSize(DimenIds.image_height_landscape_xxlarge);
                        imageUrl = ImageUrlBuilder.buildUrlSafely(images.getLandscapeUrl(), width, height);
                        break;

                    // Any unlisted type, such as 1, gets portrait boxart at the medium portrait
                    // size. width and height reuse the variables declared in case 0, since all
                    // cases of a switch share one scope.
                    default:
                        width = mContext.getResources().getDimensionPixelSize(DimenIds.image_width_portrait_medium);
                        height = mContext.getResources().getDimensionPixelSize(DimenIds.image_height_portrait_medium);
                        imageUrl = ImageUrlBuilder.buildUrlSafely(images.getBoxartUrl(), width, height);
                        break;
                }

                WebImage image = null;
                if (!TextUtils.isEmpty(imageUrl)) {
                    image = new WebImage(Uri.parse(imageUrl));
                }

                AppLog.warnForTag(TAG, "Expanded url for image loading: " + imageUrl);

                return image;
            } else {
                return super.onPickImage(mediaMetadata, type);
            }
        }

        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, @NonNull ImageHints imageHints) {
            VPPlayable playable = VPChromecastManager.getInstance().getCurrentlyPlayingPlayable();
            if (playable != null) {
                VPProductImageModel images = playable.getImageModel();
                WebImage image = null;
                String imageUrl = null;
                String originalImageUrl = null;

                switch (imageHints.getType()) {
                    case 0:
                        originalImageUrl = images.getLandscapeUrl();
                        imageUrl = ImageUrlBuilder.buildUrlSafely(originalImageUrl,
                                mContext.getResources()
                                        .getDimensionPixelSize(DimenIds.image_width_landscape_xxlarge),
                                mContext.getResources()
                                        .getDimensionPixelSize(DimenIds.image_height_landscape_xxlarge));
                        break;

                    // Type 2 sets neither URL, so the fallback is skipped and null is returned.
                    case 2:
                        break;

                    case 3:
                    case 4:
                        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            originalImageUrl = images.getBoxartUrl();
                        } else {
                            originalImageUrl = images.getLandscapeUrl();
                        }
                        break;

                    default:
                        originalImageUrl = images.getBoxartUrl();
                        break;
                }

                // Fall back to the size requested by the hints when no preset size was applied
                if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(originalImageUrl)) {
                    // For type 3 in landscape with hints of 800 by 450 pixels, the landscape URL
                    // is built at 800x450. Type 0 also lands here if its preset build returned an
                    // empty URL.
                    imageUrl = ImageUrlBuilder.buildUrlSafely(originalImageUrl, imageHints.getWidthInPixels(), imageHints.getHeightInPixels());
                }

                if (!TextUtils.isEmpty(imageUrl)) {
                    image = new WebImage(Uri.parse(imageUrl));
                }

                AppLog.warnForTag(TAG, "Expanded url for image ("+imageHints.getType()+") loading: " + imageUrl);

                return image;
            } else {
                return super.onPickImage(mediaMetadata, imageHints);
            }
        }
    }
}
