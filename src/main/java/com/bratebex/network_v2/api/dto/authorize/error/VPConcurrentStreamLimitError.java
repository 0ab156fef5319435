/*
 * Error for a stream-limit refusal (code 10000) that lists the streams already playing, each with
 * device, product and user identifiers and a title. createStreamLimitError turns a base error into
 * this subclass by re-parsing its raw JSON, which makes the "streams" array available. The
 * accessors turn the stream titles into a list or a newline-separated string, and
 * setConcurrentStreamNames builds entries that carry only a title.
 */
package com.bratebex.network_v2.api.dto.authorize.error;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import json.JsonMapper;

import java.util.ArrayList;
import java.util.List;

public class VPConcurrentStreamLimitError extends VPAuthorizationResponseError {
    @SerializedName("streams")
    private List<VPStreamObject> mConcurrentStreamNames;

    public static final class VPStreamObject {

        @SerializedName("deviceKey")
        public String mDeviceKey;
        @SerializedName("deviceId")
        public String mDeviceId;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("productId")
        public String mProductId;
        @SerializedName("userId")
        public String mUserId;

        public VPStreamObject(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }


    public static VPConcurrentStreamLimitError createStreamLimitError(@NonNull VPAuthorizationResponseError authorizationResponseError) {
        // Any other code is rejected before parsing, so an unrelated error is never mapped into
        // this type.
        if (authorizationResponseError.getStatusCode() != 10000) {
            throw new IllegalArgumentException("Illegal status code: " + authorizationResponseError);
        }

        if (authorizationResponseError.hasRawData()) {
            JsonElement rawData = authorizationResponseError.getRawData();

            return JsonMapper.fromJson(rawData, VPConcurrentStreamLimitError.class);
        } else {
            // With no raw JSON there is nothing to re-parse, so the argument itself is returned,
            // and it must already be of this class for the cast to succeed.
            return ((VPConcurrentStreamLimitError) authorizationResponseError);
        }
    }

    public ArrayList<String> getConcurrentStreamNamesAsString() {
        ArrayList<String> streams = new ArrayList<>();
        for (VPStreamObject s : mConcurrentStreamNames) {
            streams.add(s.getTitle());
        }

        return streams;
    }

    public String getReadableConcurrentStreamNames() {
        StringBuilder sb = new StringBuilder();
        // Joins titles with a newline between them and none after the last: titles A and B give
        // "A\nB", a single title gives just that title.
        for (int i = 0; i < mConcurrentStreamNames.size(); i++) {
            sb.append(mConcurrentStreamNames.get(i).getTitle());
            if (i != mConcurrentStreamNames.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public void setConcurrentStreamNames(ArrayList<String> streamNames) {
        // Creates the list on first use and then appends, so repeated calls add to earlier entries
        // rather than replacing them.
        if (mConcurrentStreamNames == null) {
            mConcurrentStreamNames = new ArrayList<>();
        }
        for (String name : streamNames) {
            mConcurrentStreamNames.add(new VPStreamObject(name));
        }
    }

    public List<VPStreamObject> getConcurrentStreamNames() {
        return mConcurrentStreamNames;
    }

    public boolean hasBothPlayingStreamNames() {
        // True for two or more streams.
        return mConcurrentStreamNames.size() > 1;
    }
}
