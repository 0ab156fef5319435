/*
 * Gson-serialized payload reporting whether a user's authorization succeeded; every instance
 * carries the fixed type AUTHORIZATION_DONE with the given user id and result flag.
 */
package com.bratebex.android.vc2.chromecast.sender_event;

import com.google.gson.annotations.SerializedName;

public class VPAuthorizationMessage {
    public static final String TYPE = "AUTHORIZATION_DONE";

    @SerializedName("type")
    final String mType = TYPE;
    @SerializedName("userId")
    final String mUserId;
    @SerializedName("success")
    final boolean mSuccess;

    public VPAuthorizationMessage(String userId, boolean authorized) {
        mUserId = userId;
        mSuccess = authorized;
    }
}
