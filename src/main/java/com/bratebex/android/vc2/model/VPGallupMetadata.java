/*
 * Gson-mapped value object that carries a threshold in milliseconds and two string ids from the
 * "threshold", "od" and "live" JSON keys. Equality covers all three fields, so equal instances
 * also hash alike.
 */
package com.bratebex.android.vc2.model;

import com.google.gson.annotations.SerializedName;

public class VPGallupMetadata {
    private static final String TAG = "VPGallupMetadata";

    /**
     * A missing "threshold" key leaves this field at 0, because Gson does not set fields that are
     * absent from the JSON.
     */
    @SerializedName("threshold")
    private long mThresholdMillis;

    @SerializedName("od")
    private String mOnDemandId;

    @SerializedName("live")
    private String mLiveId;

    public long getThresholdMillis() {
        return mThresholdMillis;
    }

    public String getOnDemandId() {
        return mOnDemandId;
    }

    public String getLiveId() {
        return mLiveId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        VPGallupMetadata that = (VPGallupMetadata)o;

        // Either id may be null when "od" or "live" is absent from the parsed JSON, so both
        // are compared null-safely here and in hashCode.
        return mThresholdMillis == that.mThresholdMillis
                       && (mOnDemandId == null ? that.mOnDemandId == null : mOnDemandId.equals(that.mOnDemandId))
                       && (mLiveId == null ? that.mLiveId == null : mLiveId.equals(that.mLiveId));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit threshold into an int by XOR-ing its high and low halves, the same
        // mixing Long.hashCode uses. Each id then adds to 31 times the running result, with 0 used
        // for a null id.
        int result = (int)(mThresholdMillis ^ (mThresholdMillis >>> 32));
        result = 31 * result + (mOnDemandId != null ? mOnDemandId.hashCode() : 0);
        result = 31 * result + (mLiveId != null ? mLiveId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPGallupMetadata{"
                + "mThresholdMillis=" + mThresholdMillis
                + ", mOnDemandId='" + mOnDemandId + '\''
                + ", mLiveId='" + mLiveId + '\''
                + '}';
    }
}
