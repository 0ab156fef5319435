/*
 * Gson-serialized payload announcing that the given user disconnects; its type field is always the
 * DISCONNECT constant.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;

public class VPDisconnectMessage {
    public static final String TYPE = "DISCONNECT";

    @SerializedName("type")
    final String mType = TYPE;
    @SerializedName("userId")
    final String mUserId;

    public VPDisconnectMessage(String userId) {
        mUserId = userId;
    }
}
