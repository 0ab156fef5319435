package com.bratebex.network_v2.api.dto.evbevia;

import android.support.v4.media.e;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import j5.i_2;
import j5.j_2;
import j5.l_2;
import j5.m_2;
import j5.n_2;
import j5.o_2;
import j5.q_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VPEvbeviaResponse {

    /**
     * Sixty seconds in milliseconds. It is used when the server interval is zero or negative.
     */
    private static final long DEFAULT_POLL_TIME = 1000L * 60;

    private long mPollInterval;

    private List<VPEvbeViaItem> mItems = new ArrayList<>();

    /**
     * Items are copied into this object's own list. A null list gives an empty one.
     */
    public VPEvbeviaResponse(final long pollInterval, final List<VPEvbeViaItem> items) {
        mPollInterval = pollInterval;
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /**
     * Returns the internal list, so changes made by callers affect this response.
     */
    @NonNull
    public List<VPEvbeViaItem> getNotifications() {
        return mItems;
    }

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

    public static class Deserializer implements n_2<VPEvbeviaResponse> {

        public final i_2 mGson;

        public Deserializer() {
            // The item deserializer is attached here, so every notification in the array goes
            // through VPEvbeViaItem.Deserializer.
            final j_2 builder = new j_2();
            builder.b(VPEvbeViaItem.class, new VPEvbeViaItem.Deserializer());
            mGson = builder.a();
        }

        @Override
        public VPEvbeviaResponse deserialize(final o_2 json,
                                                  final Type typeOfT,
                                                  final m_2 context) throws JsonParseException {

            final List<VPEvbeViaItem> items = new ArrayList<>();
            final q_2 rootObject = json.a();
            // refreshIntervalSeconds is converted to milliseconds, so 30 becomes 30000.
            final long pollInterval = rootObject.m("data").l("refreshIntervalSeconds").f() * 1000L;
            final q_2 embedded = rootObject.m("embedded");
            // Without an embedded object the response has no items but still carries the poll
            // interval.
            if (embedded != null) {
                VPEvbeViaItem[] notifications =
                        mGson.b((l_2) embedded.a.get("notifications"), VPEvbeViaItem[].class);
                if (notifications != null) {
                    items.addAll(Arrays.asList(notifications));
                }
            }
            return new VPEvbeviaResponse(pollInterval, items);
        }
    }

}
