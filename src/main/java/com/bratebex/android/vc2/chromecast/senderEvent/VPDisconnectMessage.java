/*
 * Gson payload announcing that a user disconnects, carrying the fixed TYPE under type and the user
 * id.
 */
package com.bratebex.android.vc2.chromecast.senderEvent;

import com.google.gson.annotations.SerializedName;

public class VPDisconnectMessage {

    public final static String TYPE = "DISCONNECT";

    @SerializedName("type")
    final String mType;

    @SerializedName("userId")
    final String mUserId;


    public VPDisconnectMessage(String userId) {
        mType = TYPE;
        mUserId = userId;
    }

}
