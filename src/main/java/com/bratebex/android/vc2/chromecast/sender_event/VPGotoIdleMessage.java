/*
 * Gson-serialized payload telling the receiver to go idle for the given user, tagged with the
 * GOTO_IDLE type.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;

public class VPGotoIdleMessage {
    public static final String TYPE = "GOTO_IDLE";

    @SerializedName("type")
    final String mType = TYPE;
    @SerializedName("userId")
    final String mUserId;

    public VPGotoIdleMessage(String userId) {
        mUserId = userId;
    }
}
