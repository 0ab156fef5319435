/*
 * Models the JSON reply to a star or unstar request and keeps the raw JSON element it was parsed
 * from. The nested deserializer parses the element with a plain Gson instance and then attaches
 * the element itself. So getRawData returns a value only for objects built through that
 * deserializer. isValid combines three checks: success with no fail reason, a non-empty
 * correlation id, and an action that is exactly starred or unstarred.
 */
package com.bratebex.network_v2.api.dto.product;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class VPStarData {
    public static final String STARRED = "starred";
    public static final String UN_STARRED = "unstarred";
    @SerializedName(value = "correlationId")
    public final String mCorrelationId = null;
    @SerializedName(value = "success")
    public final Boolean mSuccess = null;
    @SerializedName(value = "action")
    public final String mAction = null;
    @SerializedName(value = "learned")
    public final Boolean mLearned = null;
    @SerializedName(value = "failReason")
    public final String mFailReson = null;
    private JsonElement mRawData;

    public boolean isValid() {
        return success() && validId() && validStarred();
    }

    public boolean isStared() {
        if (mAction == null) {
            return false;
        } else {
            return mAction.equals(STARRED);
        }
    }

    private boolean success() {
        // Boolean.TRUE.equals treats a missing success key as failure. Any fail reason also fails
        // the check, even when success is true.
        return Boolean.TRUE.equals(mSuccess) && mFailReson == null;
    }

    private boolean validStarred() {
        // TextUtils.isEmpty rejects a null or empty action before the comparisons run. Matching is
        // case-sensitive, so "Starred" fails.
        return !TextUtils.isEmpty(mAction) && (mAction.equals(STARRED) || mAction.equals(UN_STARRED));
    }

    private boolean validId() {
        return mCorrelationId != null && !mCorrelationId.isEmpty();
    }

    private void setRawData(JsonElement rawData) {
        mRawData = rawData;
    }

    public JsonElement getRawData() {
        return mRawData;
    }

    @Override
    public String toString() {
        return "VPStarData" + "{" +
                "correlationId:" + this.mCorrelationId +
                "success:" + this.mSuccess +
                "action:" + this.mAction +
                "learned:" + this.mLearned +
                "failReason:" + this.mFailReson + "}";
    }

    public static class VPStarDataDeserializer implements JsonDeserializer<VPStarData> {
        @Override
        public VPStarData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException {
            // This fresh Gson has no adapter registered for VPStarData, so parsing here does not
            // re-enter this deserializer.
            Gson gson = new Gson();
            VPStarData starData = gson.fromJson(json, VPStarData.class);
            // This is the only place in the class that sets mRawData, because the setter is
            // private.
            starData.setRawData(json);
            return starData;
        }
    }
}
