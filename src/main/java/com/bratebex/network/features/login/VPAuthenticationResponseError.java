/*
 * Error body of an authentication request, read by Gson from the type, success, name, code,
 * statusCode, message and launchDate keys. Code can also build one by hand through the int
 * constructor and the setters, for example an error that carries only a numeric code.
 */
package com.bratebex.network.features.login;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class VPAuthenticationResponseError {
    @SerializedName("type")
    private String mType;

    @SerializedName("success")
    private boolean mSuccess;

    @SerializedName("name")
    private String mName;

    @SerializedName("code")
    private int mCode;

    @SerializedName("statusCode")
    private int mStatusCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("launchDate")
    @Nullable
    private String mLaunchDate;

    /**
     * Delegates with code 0, so a default instance reports code 0 unless Gson or setCode later
     * overwrites it.
     */
    public VPAuthenticationResponseError() {
        this(0);
    }

    /**
     * Only the code comes from the caller; message and launch date are set to null, and the other
     * fields keep Java defaults (null type and name, false success, 0 status code).
     */
    public VPAuthenticationResponseError(int code) {
        this.mCode = code;
        this.mMessage = null;
        this.mLaunchDate = null;
    }

    public String getType() {
        return mType;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getName() {
        return mName;
    }

    public int getCode() {
        return mCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Null when the JSON had no launchDate or the instance was built without calling
     * setLaunchDate, so callers must handle null.
     */
    @Nullable
    public String getLaunchDate() {
        return mLaunchDate;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setSuccess(boolean success) {
        this.mSuccess = success;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setCode(int code) {
        this.mCode = code;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setLaunchDate(@Nullable String launchDate) {
        this.mLaunchDate = launchDate;
    }

    @Override
    public String toString() {
        return "VPAuthenticationResponseError{" +
                "mSuccess=" + mSuccess +
                ", mType='" + mType + '\'' +
                ", mName='" + mName + '\'' +
                ", mCode=" + mCode +
                ", mStatusCode=" + mStatusCode +
                ", mMessage='" + mMessage + '\'' +
                ", mLaunchDate='" + mLaunchDate + '\'' +
                '}';
    }
}
