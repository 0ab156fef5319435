package com.bratebex.android.chromecast;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.Gson;
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;
import com.bratebex.android.vc2.chromecast.sender_event.VPAuthorizationMessage;
import com.bratebex.android.vc2.chromecast.sender_event.VPDisconnectMessage;
import com.bratebex.android.vc2.chromecast.sender_event.VPGotoIdleMessage;
import com.bratebex.android.vc2.chromecast.sender_event.VPInitMessage;
import com.bratebex.android.vc2.chromecast.sender_event.VPUpdateAudioTrackMessage;
import com.bratebex.android.vc2.chromecast.sender_event.VPUpdateSubtitlesMessage;
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager;

import java.util.ArrayList;
import java.util.Locale;

import app.country.CountryProvider;
import app.logging2.AppLog;
import app.preferences.Preferences;
import app.profile5.UserSession;

/**
 * Sends the sender's messages to the cast receiver on the custom namespace, as Gson JSON. The
 * action types are the ones VPChromecastManager passes through CustomChannel: 1 the setup info
 * when the channel opens, 2 and 3 a code login that succeeded or failed, 4 disconnect, 5 subtitles
 * on with a SubtitleTrack, 6 subtitles off, 7 go to idle, 8 an AudioTrack to switch to.
 */
final class ReceiverMessageSender {
    private static final String TAG = "ReceiverMessageSender";

    private final Context applicationContext;
    private final UserSession userSession;
    private final Gson gson = new Gson();

    ReceiverMessageSender(Context applicationContext, UserSession userSession) {
        this.applicationContext = applicationContext;
        this.userSession = userSession;
    }

    /** Nothing is sent without a session or for an unknown action type. */
    <T> void sendMessage(CastSession castSession, int actionType, T data) {
        Object message = createMessage(castSession, actionType, data);
        if (castSession == null || message == null) {
            AppLog.warnTagged(TAG, "No message sent for action type " + actionType);
            return;
        }
        String json = gson.toJson(message);
        AppLog.infoTagged(TAG, "sendMessage: " + json);
        castSession.sendMessage(CustomChannel.BRATEBEX_CAST_NAMESPACE, json);
    }

    private Object createMessage(CastSession castSession, int actionType, Object data) {
        String userId = userSession.getUserId();
        switch (actionType) {
            case 1:
                return createInitMessage(castSession, userId);
            case 2:
                return new VPAuthorizationMessage(userId, true);
            case 3:
                return new VPAuthorizationMessage(userId, false);
            case 4:
                return new VPDisconnectMessage(userId);
            case 5:
                return new VPUpdateSubtitlesMessage(userId,
                        ((ContentMetadataModel.SubtitleTrack) data).getLanguageCode(), true);
            case 6:
                return new VPUpdateSubtitlesMessage(userId, null, false);
            case 7:
                return new VPGotoIdleMessage(userId);
            case 8:
                return new VPUpdateAudioTrackMessage(userId,
                        ((ContentMetadataModel.AudioTrack) data).getLanguageCode());
            default:
                return null;
        }
    }

    /**
     * The receiver reads content from the same root as the app (the stored content URL, else the
     * country's content base), and names itself after the cast device.
     */
    private VPInitMessage createInitMessage(CastSession castSession, String userId) {
        String profileId = userSession.getProfile() != null ? userSession.getProfile().getId() : "";
        String contentRoot = Preferences.getGeneralPreferences(applicationContext)
                .getContentUrl(LocalizationCountryManager.INSTANCE.getContentBaseUrl());
        String countryCode = CountryProvider.getInstance().getCurrentCountryCode();
        CastDevice device = castSession != null ? castSession.getCastDevice() : null;
        String receiverName = device != null ? device.getFriendlyName() : null;
        return new VPInitMessage(userId, profileId, contentRoot, countryCode,
                Locale.getDefault().getLanguage(), receiverName, new ArrayList<String>());
    }
}
