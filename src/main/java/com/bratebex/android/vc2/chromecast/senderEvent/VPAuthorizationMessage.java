/*
 * Payload reporting the outcome of an authorization for a user, serialized by Gson under the keys
 * type, userId and success.
 */
package com.bratebex.android.vc2.chromecast.senderEvent;

import com.google.gson.annotations.SerializedName;

public class VPAuthorizationMessage {

    public final static String TYPE = "AUTHORIZATION_DONE";

    @SerializedName("type")
    final String mType;

    @SerializedName("userId")
    final String mUserId;

    @SerializedName("success")
    final boolean mSuccess;


    public VPAuthorizationMessage(String userId, boolean success) {
        // The type key always carries TYPE.
        mType = TYPE;
        mUserId = userId;
        mSuccess = success;
    }

}
