/*
 * Base form of an authorization error reply: a numeric code, optional links and the raw JSON it
 * came from. The nested deserializer maps the fields with a plain Gson and then stores the JSON
 * tree, so subclasses for specific codes can later re-read the same JSON with their own extra
 * fields. When the JSON has no "code" value, the status code stays NO_CODE.
 */
package com.bratebex.network_v2.api.dto.authorize.error;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.bratebex.network_v2.api.dto.authorize.VPAuthorizationLinks;

import java.lang.reflect.Type;

public class VPAuthorizationResponseError {
    public static final int NO_CODE = -1;

    /**
     * Public way to store the raw JSON, since setRawData is private.
     */
    public static void attachRawData(VPAuthorizationResponseError errorResponse, JsonElement rawData) {
        errorResponse.setRawData(rawData);
    }

    @SerializedName("_links")
    private VPAuthorizationLinks mAuthorizationLinks;
    private JsonElement mRawData;
    /**
     * The initializer runs because Gson uses the no-arg constructor, so an absent code stays -1.
     */
    @SerializedName("code")
    private int mStatusCode = NO_CODE;

    public VPAuthorizationResponseError() {
    }

    private void setRawData(JsonElement rawData) {
        mRawData = rawData;
    }

    public VPAuthorizationLinks getAuthorizationLinks() {
        return mAuthorizationLinks;
    }

    public JsonElement getRawData() {
        return mRawData;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean hasRawData() {
        return mRawData != null;
    }

    public boolean isMissingSession() {
        // 1002 is the code this class treats as a missing session.
        return getStatusCode() == 1002;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    @Override
    public String toString() {
        return "VPAuthorizationError{" +
                ", mAuthorizationLinks=" + mAuthorizationLinks +
                ", mStatusCode=" + mStatusCode +
                '}';
    }

    public static final class VPAuthorizationErrorDeserializer implements JsonDeserializer<VPAuthorizationResponseError> {
        @Override
        public VPAuthorizationResponseError deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // A fresh Gson, not the context, so parsing this type does not re-enter this
            // deserializer.
            VPAuthorizationResponseError error = new Gson()
                    .fromJson(json, VPAuthorizationResponseError.class);
            VPAuthorizationResponseError.attachRawData(error, json);
            return error;
        }
    }
}
