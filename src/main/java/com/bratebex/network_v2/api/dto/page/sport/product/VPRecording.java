/*
 * Describes when a recording airs, with start and end as Joda DateTime values and an airing type
 * string.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.annotations.SerializedName;
import org.joda.time.DateTime;

public final class VPRecording {
    /**
     * Known airing type values; getAiringType returns the raw string, so callers compare it
     * against these constants themselves.
     */
    public static final String AIRING_TYPE_LIVE = "live";
    public static final String AIRING_TYPE_TAPED = "taped";

    /**
     * Not checked against the constants, so whatever string the JSON holds is kept.
     */
    @SerializedName("airingType")
    private String mAiringType;

    @SerializedName("endTime")
    private DateTime mEndTime;

    @SerializedName("startTime")
    private DateTime mStartTime;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPRecording{");
        sb.append("mStartTime=").append(mStartTime);
        sb.append(", mEndTime=").append(mEndTime);
        sb.append(", mAiringType='").append(mAiringType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getAiringType() {
        return mAiringType;
    }

    public DateTime getEndTime() {
        return mEndTime;
    }

    public DateTime getStartTime() {
        return mStartTime;
    }
}
