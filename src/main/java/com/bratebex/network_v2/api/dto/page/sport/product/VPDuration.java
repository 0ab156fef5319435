/*
 * Holds a duration as a millisecond count plus a readable text, with value equality over both
 * fields so that two parsed durations compare equal when both parts match.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import com.google.gson.annotations.SerializedName;
public class VPDuration {

    @SerializedName("milliseconds")
    private long mMilliseconds;

    @SerializedName("readable")
    private String mReadable;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPDuration that = (VPDuration) o;

        if (mMilliseconds != that.mMilliseconds) return false;
        // Null-safe: two null readable texts count as equal.
        return mReadable != null ? mReadable.equals(that.mReadable) : that.mReadable == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit count into an int by XOR of its high and low halves. For 5000 ms the
        // high half is 0, giving 5000, and with a null readable text the result is 31 * 5000 =
        // 155000.
        int result = (int) (mMilliseconds ^ (mMilliseconds >>> 32));
        result = 31 * result + (mReadable != null ? mReadable.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPDuration{");
        sb.append("mMilliseconds=").append(mMilliseconds);
        sb.append(", mReadable='").append(mReadable).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public long getMilliseconds() {
        return mMilliseconds;
    }

    public String getReadable() {
        return mReadable;
    }
}
