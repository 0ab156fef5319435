/*
 * Parses a polling response into a refresh interval in milliseconds and a list of notification
 * items. Its Deserializer converts the "data.refreshIntervalSeconds" number to milliseconds and
 * passes each element of "embedded.notifications" through a private Gson that has
 * VPEvbeViaItem.Deserializer registered.
 */
package com.bratebex.network_v2.api.dto.evbevia;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VPEvbeviaResponse {

    /**
     * One minute in milliseconds: 1000 * 60 = 60000.
     */
    private static final long DEFAULT_POLL_TIME = 1000L * 60;

    private long mPollInterval;

    private List<VPEvbeViaItem> mItems = new ArrayList<>();

    /**
     * Copies the entries into its own list, so a null items argument gives an empty list rather
     * than a null one.
     */
    public VPEvbeviaResponse(final long pollInterval, final List<VPEvbeViaItem> items) {
        mPollInterval = pollInterval;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /**
     * Returns the internal list itself, so callers that add to it or remove from it change this
     * response.
     */
    @NonNull
    public List<VPEvbeViaItem> getNotifications() {
        return mItems;
    }

    /**
     * Any stored value of zero or below falls back to 60000 ms; for example, a
     * refreshIntervalSeconds of 0 polls once a minute.
     */
    public long getPollInterval() {
        if (mPollInterval <= 0) {
            return DEFAULT_POLL_TIME;
        }
        return mPollInterval;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPEvbeviaResponse{");
        sb.append("mPollInterval=").append(mPollInterval);
        sb.append(", mItems=").append(mItems);
        sb.append('}');
        return sb.toString();
    }

    public static class Deserializer implements JsonDeserializer<VPEvbeviaResponse> {

        public final Gson mGson;

        public Deserializer() {
            // The item deserializer is attached here, so every notification in the array goes
            // through VPEvbeViaItem.Deserializer.
            final GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(VPEvbeViaItem.class, new VPEvbeViaItem.Deserializer());
            mGson = builder.create();
        }

        @Override
        public VPEvbeviaResponse deserialize(final JsonElement json,
                                                  final Type typeOfT,
                                                  final JsonDeserializationContext context) throws JsonParseException {

            final List<VPEvbeViaItem> items = new ArrayList<>();
            final JsonObject rootObject = json.getAsJsonObject();
            // Seconds become milliseconds here, so 30 gives 30000; the data object and its
            // refreshIntervalSeconds field are required, and getAsLong throws if either is
            // missing.
            final long pollInterval = rootObject.getAsJsonObject("data").get("refreshIntervalSeconds").getAsLong() * 1000L;
            final JsonObject embedded = rootObject.getAsJsonObject("embedded");
            if (embedded != null) {
                // Uses mGson rather than the passed context, so the registered item deserializer
                // applies; a missing notifications member gives null from fromJson, and the list
                // stays empty.
                VPEvbeViaItem[] notifications =
                        mGson.fromJson((JsonArray) embedded.get("notifications"), VPEvbeViaItem[].class);
                if (notifications != null) {
                    items.addAll(Arrays.asList(notifications));
                }
            }
            return new VPEvbeviaResponse(pollInterval, items);
        }
    }

}
