/*
 * Result of an authentication call as read by Gson: a success flag, a code, user data and the
 * _links block parsed into VPAuthenticationLinks. The has...Link methods null-check the links
 * block before the wanted links, so callers can test for a link before fetching it through
 * getAuthenticationLinks.
 */
package com.bratebex.network.features.login;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VPAuthenticationResult {

    @SerializedName("success")
    private boolean mSuccess;

    /**
     * Stays -1 when the JSON has no code key, because Gson runs the no-arg constructor and leaves
     * missing fields at their initial values.
     */
    @SerializedName("code")
    private int mStatusCode = -1;

    @SerializedName("userData")
    private VPUserData mUserData;

    @SerializedName("_links")
    VPAuthenticationLinks mAuthenticationLinks;

    public VPAuthenticationResult() {
        mSuccess = false;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public VPUserData getUserData() {
        return mUserData;
    }

    public boolean hasAuthenticationLinks() {
        return mAuthenticationLinks != null;
    }

    /**
     * True only when the profiles, profile and avatars links are all present; any one missing
     * gives false.
     */
    public boolean hasProfilesLink() {
        return mAuthenticationLinks != null &&
                mAuthenticationLinks.getProfilesLink() != null &&
                mAuthenticationLinks.getProfileLink() != null &&
                mAuthenticationLinks.getAvatarsLink() != null;
    }

    public boolean hasUserSettingsLink() {
        return mAuthenticationLinks != null && mAuthenticationLinks.getUserSettingsLink() != null;
    }

    public boolean hasLocalizationCountryLink() {
        return mAuthenticationLinks != null && mAuthenticationLinks.getLocalizationCountry() != null;
    }

    public VPAuthenticationLinks getAuthenticationLinks() {
        return mAuthenticationLinks;
    }

    @Override
    public String toString() {
        return "VPAuthenticationResult{" +
                "mSuccess=" + mSuccess +
                ", mStatusCode=" + mStatusCode +
                ", mUserData=" + mUserData +
                '}';
    }
}
