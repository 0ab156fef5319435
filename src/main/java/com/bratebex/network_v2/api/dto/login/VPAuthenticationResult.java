/*
 * Top-level result of an authentication call: a success flag, a status code, the user data and a
 * links object, each bound to its key by c_2. hasProfilesLink bundles the null checks a caller
 * needs before using the profile links.
 */
package com.bratebex.network_v2.api.dto.login;

import com.google.b.a.c_2;

public class VPAuthenticationResult {

    @c_2(a = "_links")
    VPAuthenticationLinks mAuthenticationLinks;

    /**
     * Starts at false, and the code below starts at -1; each field keeps its start value unless
     * something assigns it.
     */
    @c_2(a = "success")
    private boolean mSuccess = false;

    @c_2(a = "code")
    private int mStatusCode = -1;

    @c_2(a = "userData")
    private VPUserData mUserData;

    public boolean isSuccess() {
        return mSuccess;
    }

    public VPUserData getUserData() {
        return mUserData;
    }

    public boolean hasAuthenticationLinks() {
        return mAuthenticationLinks != null;
    }

    public VPAuthenticationLinks getAuthenticationLinks() {
        return mAuthenticationLinks;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * True only when the links object and all three of its profiles, profile and avatars links are
     * set; any one missing makes it false.
     */
    public boolean hasProfilesLink() {
        return mAuthenticationLinks != null && mAuthenticationLinks.getProfilesLink() != null &&
                mAuthenticationLinks.getProfileLink() != null && mAuthenticationLinks.getAvatarsLink() != null;
    }

    @Override
    public String toString() {
        // Leaves out the links object.
        return "VPAuthenticationResult{" +
                "mSuccess=" + mSuccess +
                ", mStatusCode=" + mStatusCode +
                ", mUserData=" + mUserData +
                '}';
    }
}
