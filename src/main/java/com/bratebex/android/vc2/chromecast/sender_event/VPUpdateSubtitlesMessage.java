/*
 * Gson payload changing a user's subtitle state. The language code and the shown flag travel
 * together under the UPDATE_SUBTITLES type, so both are sent on every update.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;

public class VPUpdateSubtitlesMessage {
    public static final String TYPE = "UPDATE_SUBTITLES";

    @SerializedName("type")
    final String mType = TYPE;
    @SerializedName("userId")
    final String mUserId;
    @SerializedName("languageCode")
    final String mLanguageCode;
    @SerializedName("active")
    final boolean mSubtitlesActive;

    public VPUpdateSubtitlesMessage(String userId, String languageCode, boolean active) {
        mUserId = userId;
        mLanguageCode = languageCode;
        mSubtitlesActive = active;
    }
}
