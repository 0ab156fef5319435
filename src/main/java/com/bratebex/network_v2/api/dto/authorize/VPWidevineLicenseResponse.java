/*
 * Reads a Widevine license reply that can arrive under either a get key or a renew key, each
 * holding a license string. getLicense and hasLicense both go through getLicenseResponse, which
 * picks one of the two wrappers, so callers need not know which kind of request produced the
 * reply.
 */
package com.bratebex.network_v2.api.dto.authorize;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class VPWidevineLicenseResponse {
    @SerializedName("getWidevineLicenseResponse")
    private WidevineLicenseResponse mWidevineLicenseResponse;

    public static final class WidevineLicenseResponse {
        @SerializedName("license")
        private String mLicense;

        public WidevineLicenseResponse() {
        }

        public String getLicense() {
            return mLicense;
        }

        /**
         * TextUtils.isEmpty counts both null and an empty string as no license.
         */
        public boolean hasLicense() {
            return !TextUtils.isEmpty(mLicense);
        }

        @Override
        public String toString() {
            return "WidevineLicenseResponse{" +
                    "mLicense='" + mLicense + '\'' +
                    '}';
        }
    }

    @SerializedName("renewWidevineLicenseResponse")
    private WidevineLicenseResponse mRenewedWidevineLicenseResponse;

    public VPWidevineLicenseResponse() {
    }

    /**
     * The get response wins when both are present; the result is null only when neither key was in
     * the JSON.
     */
    private WidevineLicenseResponse getLicenseResponse() {
        if (mWidevineLicenseResponse != null) {
            return mWidevineLicenseResponse;
        }
        if (mRenewedWidevineLicenseResponse != null) {
            return mRenewedWidevineLicenseResponse;
        }
        return null;
    }

    public String getLicense() {
        // Null either when no wrapper exists or when the chosen wrapper's license is null.
        return getLicenseResponse() != null ? getLicenseResponse().getLicense() : null;
    }

    public boolean hasLicense() {
        return getLicenseResponse() != null && getLicenseResponse().hasLicense();
    }

    @Override
    public String toString() {
        return "VPWidevineLicenseResponse{" +
                "mWidevineLicenseResponse=" + mWidevineLicenseResponse +
                '}';
    }
}
