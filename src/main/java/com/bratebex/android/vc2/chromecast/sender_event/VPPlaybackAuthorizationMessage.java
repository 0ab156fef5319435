/*
 * Gson payload for a user's playback authorization, combining caller-supplied values with the
 * current subtitle and audio languages. Callers fill a Builder and call
 * createPlaybackAuthorizationMessage, which hands the collected values to the private constructor.
 * That constructor reads the content metadata repository, so the language codes reflect the
 * repository's state when the message is built, not when it is sent.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;
import com.bratebex.android.player.repository.ContentMetadataRepository;
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;
import com.bratebex.android.vc2.utility.BratebexApplication;

public class VPPlaybackAuthorizationMessage {
    @SerializedName("userId")
    final String mUserId;
    @SerializedName("subtitleActive")
    final boolean mSubtitleActive;
    @SerializedName("subtitleLanguageCode")
    final String mSubtitleLanguageCode;
    @SerializedName("audioTrackLanguageCode")
    final String mAudioTrackLanguageCode;

    /**
     * Optional additional data
     */
    @SerializedName("pgPin")
    String mPgPin;
    @SerializedName("confirmPurchase")
    boolean mConfirmPurchase;
    @SerializedName("playUrl")
    String mPlayUrl;
    @SerializedName("guid")
    String mGuid;

    private VPPlaybackAuthorizationMessage(String userId, boolean subtitleActive, String pgPin, boolean confirmPurchase, String playUrl, String guid) {
        // Looked up on every construction through the application instance; the two language
        // fields below both come from this one snapshot.
        ContentMetadataModel metadata = ContentMetadataRepository.getContentMetadata(BratebexApplication.getInstance());
        mUserId = userId;
        mSubtitleActive = subtitleActive;
        // Null when no subtitle track is selected, independent of the subtitleActive flag supplied
        // by the caller.
        mSubtitleLanguageCode = metadata.getSubtitleTrack() != null ? metadata.getSubtitleTrack().getLanguageCode() : null;
        mAudioTrackLanguageCode = metadata.getAudioTrackLanguageCode();
        mPgPin = pgPin;
        mConfirmPurchase = confirmPurchase;
        mPlayUrl = playUrl;
        mGuid = guid;
    }

    /**
     * Fields left unset stay null or false and are passed to the message as such.
     */
    public static final class Builder {
        private String mUserId;
        private boolean mSubtitleActive;
        private String mPgPin;
        private boolean mConfirmPurchase;
        private String mPlayUrl;
        private String mGuid;

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setSubtitleActive(boolean subtitleActive) {
            mSubtitleActive = subtitleActive;
            return this;
        }

        public Builder setPgPin(String pgPin) {
            mPgPin = pgPin;
            return this;
        }

        public Builder setConfirmPurchase(boolean confirmPurchase) {
            mConfirmPurchase = confirmPurchase;
            return this;
        }

        /**
         * Unlike the setters above, this one and setGuid return nothing, so they cannot be chained
         * and must be separate statements.
         */
        public void setPlayUrl(String playUrl) {
            mPlayUrl = playUrl;
        }

        public void setGuid(String guid) {
            mGuid = guid;
        }

        public VPPlaybackAuthorizationMessage createPlaybackAuthorizationMessage() {
            return new VPPlaybackAuthorizationMessage(mUserId, mSubtitleActive, mPgPin, mConfirmPurchase, mPlayUrl, mGuid);
        }
    }
}
