package com.bratebex.android.vc2.chromecast.senderEvent;

import w5.b_2;

/**
 * Sender message reporting an authorization result for one user.
 */
public class VPAuthorizationMessage {

    public final static String TYPE = "AUTHORIZATION_DONE";

    @b_2("type")
    final String mType;

    @b_2("userId")
    final String mUserId;

    @b_2("success")
    final boolean mSuccess;


    public VPAuthorizationMessage(String userId, boolean success) {
        // The type is always TYPE, so callers cannot set it.
        mType = TYPE;
        mUserId = userId;
        mSuccess = success;
    }

}
