/*
 * Error for code 5006 that adds an operator string to the base error. createVmsError fills it by
 * re-parsing the raw JSON that the base error kept.
 */
package com.bratebex.network_v2.api.dto.authorize.error;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import json.JsonMapper;

public class VPVmsError extends VPAuthorizationResponseError {
    @SerializedName("operator")
    private String mOperator;

    private VPVmsError() {
    }

    @NonNull
    public String getOperator() {
        // A missing operator is replaced by "" and stored, so the @NonNull return holds and
        // toString shows '' after the first call.
        if (mOperator == null) {
            mOperator = "";
        }
        return mOperator;
    }

    public static VPVmsError createVmsError(@NonNull VPAuthorizationResponseError authorizationResponseError) {
        // Other codes are rejected before the raw JSON is read.
        if (authorizationResponseError.getStatusCode() != 5006) {
            throw new IllegalArgumentException("Illegal status code: " + authorizationResponseError);
        }
        return JsonMapper.fromJson(authorizationResponseError.getRawData(), VPVmsError.class);
    }

    @Override
    public String toString() {
        return "VPVmsError{" +
                "mOperator='" + mOperator + '\'' +
                '}';
    }
}
