package com.bratebex.networkV2.api.dto.authorize.error;

import androidx.annotation.NonNull;

import com.bratebex.networkV2.api.VPGsonCreator;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Authorization error carrying a list of streams.
 */
public final class ManageProfilesContentUpdater extends VPAuthorizationResponseError {

    @SerializedName("streams")
    private List<StreamInfo> streams;

    /**
     * Creates a {@link ManageProfilesContentUpdater} from the given authorization error.
     *
     * @param response error whose status code must be 10000.
     * @return the error parsed from its raw json, or the given error itself when it has no json.
     * @throws IllegalArgumentException if the status code is not 10000.
     */
    @SuppressWarnings("WeakerAccess")
    public static ManageProfilesContentUpdater from(@NonNull VPAuthorizationResponseError response) {
        // Only status 10000 is accepted. Any other code fails at once, and the message includes
        // the error's toString.
        if (response.getCode() != 10000) {
            throw new IllegalArgumentException("Illegal status code: " + response);
        }

        // When raw json is present, the whole body is parsed again as this type so that "streams"
        // gets filled.
        if (response.json != null) {
            return VPGsonCreator.fromJson(response.json, ManageProfilesContentUpdater.class);
        }

        // Without json, the given error must already be this type, or the cast throws
        // ClassCastException.
        return (ManageProfilesContentUpdater) response;
    }

    public final boolean hasMultipleStreams() {
        // True only for two or more streams. An empty list gives false.
        return streams.size() > 1;
    }

    public final ArrayList<String> getDescriptions() {
        ArrayList<String> descriptions = new ArrayList<>();
        for (StreamInfo info : streams) {
            // Each entry reads "deviceName - title". A null field shows up as the text "null".
            descriptions.add(info.deviceName + " - " + info.title);
        }
        return descriptions;
    }

    public final String getDescriptionsHtml() {
        StringBuilder descriptions = new StringBuilder();
        for (int i = 0; i < streams.size(); i++) {
            StreamInfo info = streams.get(i);
            descriptions.append("<B>" + info.deviceName + "</B> - " + info.title);
            // The break goes only between entries, so three streams give two "<BR/>" and no
            // trailing one. An empty list gives "".
            if (i != streams.size() - 1) {
                descriptions.append("<BR/>");
            }
        }
        return descriptions.toString();
    }

    @SuppressWarnings("unused")
    public static final class StreamInfo {

        @SerializedName("deviceKey")
        String deviceKey;

        @SerializedName("deviceId")
        String deviceId;

        @SerializedName("deviceName")
        String deviceName;

        @SerializedName("userId")
        String userId;

        @SerializedName("title")
        String title;

        @SerializedName("productId")
        String productId;
    }
}
