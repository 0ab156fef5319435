package com.bratebex.network_v2.api.dto.page.sport.product;

import k5.b_2;

import org.joda.time.DateTime;

public final class VPRecording {
    /**
     * The two airing type values named here. Nothing in this class checks mAiringType against
     * them, so any string can be returned.
     */
    public static final String AIRING_TYPE_LIVE = "live";
    public static final String AIRING_TYPE_TAPED = "taped";

    @b_2("airingType")
    private String mAiringType;

    @b_2("endTime")
    private DateTime mEndTime;

    /**
     * Either time can be null if its value is absent.
     */
    @b_2("startTime")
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
