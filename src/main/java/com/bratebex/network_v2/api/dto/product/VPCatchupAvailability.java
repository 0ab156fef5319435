/*
 * Holds a catchup window that Gson reads from the JSON keys start and end as Joda DateTime values;
 * either bound may be missing.
 */
package com.bratebex.network_v2.api.dto.product;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class VPCatchupAvailability {
    @SerializedName(value = "start")
    private DateTime mCatchupStart;
    @SerializedName(value = "end")
    private DateTime mCatchupEnd;

    /**
     * Both bounds are needed. A window with only a start, or only an end, counts as undefined.
     */
    public boolean hasDefinedCatchupRights() {
        return mCatchupStart != null && mCatchupEnd != null;
    }

    public DateTime getCatchupStart() {
        return mCatchupStart;
    }

    public DateTime getCatchupEnd() {
        return mCatchupEnd;
    }
}
