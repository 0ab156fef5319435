/*
 * Gson payload asking to switch a user's audio track to the given language, tagged with the
 * UPDATE_AUDIO_TRACK type.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;

public class VPUpdateAudioTrackMessage {
    public static final String TYPE = "UPDATE_AUDIO_TRACK";

    @SerializedName("type")
    final String mType = TYPE;
    @SerializedName("userId")
    final String mUserId;
    @SerializedName("languageCode")
    final String mLanguageCode;

    public VPUpdateAudioTrackMessage(String userId, String languageCode) {
        mUserId = userId;
        mLanguageCode = languageCode;
    }
}
