/*
 * Assembles the playback authorization payload, which Gson serializes with the keys given in the
 * annotations. Values come from two places. The Builder collects the user, PIN, purchase flag,
 * URL, id and subtitle style settings. The constructor reads the current subtitle and audio
 * language from the application's content metadata at the moment the message is built. The
 * constructor is private, so createPlaybackAuthorizationMessage is the only way to get an
 * instance.
 */
package com.bratebex.android.vc2.chromecast.senderEvent;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;
import com.bratebex.android.vc2.utility.BratebexApplication;

import quadanex.TrackPreferencesKt;

import com.google.gson.annotations.SerializedName;

public class VPPlaybackAuthorizationMessage {

    @SerializedName("userId")
    final String mUserId;

    @SerializedName("subtitleActive")
    final boolean mSubtitleActive;

    @SerializedName("subtitleLanguageCode")
    final String mSubtitleLanguageCode;

    @SerializedName("audioTrackLanguageCode")
    final String mAudioTrackLanguageCode;

    @SerializedName("pgPin")
    String mPgPin;

    @SerializedName("confirmPurchase")
    boolean mConfirmPurchase;

    @SerializedName("playUrl")
    String mPlayUrl;

    @SerializedName("guid")
    String mGuid;

    @SerializedName("subtitleStyles")
    VPSubtitleStyles mSubtitleStyles;

    private VPPlaybackAuthorizationMessage(String userId, boolean subtitleActive, String pgPin, boolean confirmPurchase, String playUrl, String guid, String subtitlesForegroundColor, String subtitlesBackgroundColor, float subtitlesFontSize) {
        // Language codes are taken from app state here, not from the Builder, so they reflect
        // whatever tracks are current when the message is created.
        ContentMetadataModel metadataModel = TrackPreferencesKt.getContentMetadata(BratebexApplication.instance);

        mUserId = userId;
        mSubtitleActive = subtitleActive;
        ContentMetadataModel.SubtitleTrack currentSubtitle = metadataModel.getCurrentSubtitleLanguage();
        // Null when no subtitle track is currently selected.
        mSubtitleLanguageCode = currentSubtitle != null
                ? currentSubtitle.getLanguageCode() : null;
        mAudioTrackLanguageCode = metadataModel.getCurrentAudioLanguage();
        mPgPin = pgPin;
        mConfirmPurchase = confirmPurchase;
        mPlayUrl = playUrl;
        mGuid = guid;
        // The three style values are grouped into one nested object under subtitleStyles.
        mSubtitleStyles = new VPSubtitleStyles(subtitlesForegroundColor, subtitlesBackgroundColor, subtitlesFontSize);
    }

    /**
     * Fields left unset keep Java defaults: null strings, false flags and a font size of 0.
     */
    public static final class Builder {

        private String mUserId;
        private boolean mSubtitleActive;
        private String mPgPin;
        private boolean mConfirmPurchase;
        private String mGuid;
        private String mPlayUrl;
        private String mBackgroundColor;
        private float mFontSize;
        private String mForegroundColor;

        /**
         * Can be called more than once. Each call reads the metadata again and returns a new
         * message.
         */
        public VPPlaybackAuthorizationMessage createPlaybackAuthorizationMessage() {
            return new VPPlaybackAuthorizationMessage(mUserId, mSubtitleActive,
                    mPgPin, mConfirmPurchase, mPlayUrl, mGuid, mForegroundColor, mBackgroundColor, mFontSize);
        }

        public Builder setConfirmPurchase(boolean confirmPurchase) {
            mConfirmPurchase = confirmPurchase;
            return this;
        }

        /**
         * Returns nothing, unlike most setters here, so it cannot be chained.
         */
        public void setGuid(String guid) {
            mGuid = guid;
        }

        public Builder setPgPin(String pgPin) {
            mPgPin = pgPin;
            return this;
        }

        /**
         * Also returns nothing and cannot be chained.
         */
        public void setPlayUrl(String playUrl) {
            mPlayUrl = playUrl;
        }

        public Builder setSubtitleActive(boolean subtitleActive) {
            mSubtitleActive = subtitleActive;
            return this;
        }

        public Builder setSubtitlesBackgroundColor(String backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        /**
         * The Float is unboxed on assignment, so passing null throws NullPointerException.
         */
        public Builder setSubtitlesFontSize(Float fontSize) {
            mFontSize = fontSize;
            return this;
        }

        public Builder setSubtitlesForegroundColor(String foregroundColor) {
            mForegroundColor = foregroundColor;
            return this;
        }

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }
    }

}
