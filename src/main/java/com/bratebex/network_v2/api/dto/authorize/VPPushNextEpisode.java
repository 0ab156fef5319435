/*
 * Holds the next-episode prompt timing from a playback authorization reply: start time, end time
 * and duration. These are plain ints filled by Gson through the private constructor, and any field
 * absent from the JSON stays 0.
 */
package com.bratebex.network_v2.api.dto.authorize;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class VPPushNextEpisode {
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("endTime")
    private int mEndTime;
    @SerializedName("startTime")
    private int mStartTime;

    private VPPushNextEpisode() {
    }

    public int getDuration() {
        return mDuration;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public int getStartTime() {
        return mStartTime;
    }

    @Override
    public String toString() {
        return "VPPushNextEpisode{" +
                "mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mDuration=" + mDuration +
                '}';
    }
}
