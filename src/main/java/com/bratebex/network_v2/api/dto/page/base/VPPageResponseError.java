package com.bratebex.network_v2.api.dto.page.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
/**
 * Object represents properties sent from API
 * when error occurred during request.
 */

public class VPPageResponseError {

    /** code of request */
    @SerializedName("code")
    private int mCode;

    /** url which was used with request */
    @SerializedName("url")
    private String mRequestUrl;

    /** path where content can be found */
    @SerializedName("redirectPath")
    private String mRedirectPath;

    /**
     * Defaults to 0 when no code was set.
     */
    public int getCode() {
        return mCode;
    }

    public String getRedirectPath() {
        return mRedirectPath;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    /**
     * False for both a null and an empty redirect path.
     */
    public boolean hasRedirectPath() {
        return !TextUtils.isEmpty(mRedirectPath);
    }
}
