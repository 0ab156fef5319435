package com.bratebex.android.vc2.chromecast.senderEvent;

import w5.b_2;

/**
 * Sender message announcing that a user disconnected.
 */
public class VPDisconnectMessage {

    public final static String TYPE = "DISCONNECT";

    @b_2("type")
    final String mType;

    @b_2("userId")
    final String mUserId;


    public VPDisconnectMessage(String userId) {
        // The type is always TYPE.
        mType = TYPE;
        mUserId = userId;
    }

}
