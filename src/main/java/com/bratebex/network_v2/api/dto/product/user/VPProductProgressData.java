/*
 * Holds a user's viewing progress for one product: a watched flag, duration, elapsed time,
 * percentage and an update value. It is filled by Gson from the annotated JSON keys or rebuilt
 * from a parcel, and the remaining-time figure is derived from duration and elapsed.
 */
package com.bratebex.network_v2.api.dto.product.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VPProductProgressData implements Parcelable {
    @SerializedName("watched")
    private boolean mWatched = false;
    @SerializedName("duration")
    private int mWatchedDuration = 0;
    @SerializedName("elapsed")
    private int mWatchedElapsed = 0;
    @SerializedName("elapsedPercent")
    private int mWatchedPercentage = 0;
    /**
     * Starts at -1 and keeps that value unless the JSON, a parcel or setUpdated supplies another.
     */
    @SerializedName("updated")
    private long mUpdated = -1;

    public VPProductProgressData() {
    }

    public static final Creator<VPProductProgressData> CREATOR = new Creator<VPProductProgressData>() {

        @Override
        public VPProductProgressData createFromParcel(Parcel source) {
            return new VPProductProgressData(source);
        }

        @Override
        public VPProductProgressData[] newArray(int size) {
            return new VPProductProgressData[size];
        }
    };

    /**
     * Reads the five fields in the order writeToParcel writes them, with the boolean stored as a
     * single byte where any nonzero value means true.
     */
    public VPProductProgressData(Parcel in) {
        mWatched = in.readByte() != 0;
        mWatchedDuration = in.readInt();
        mWatchedElapsed = in.readInt();
        mWatchedPercentage = in.readInt();
        mUpdated = in.readLong();
    }

    public long getUpdated() {
        return mUpdated;
    }

    public void setUpdated(long updated) {
        mUpdated = updated;
    }

    /**
     * isFullyWatched and isWatched both return the same flag.
     */
    public boolean isFullyWatched() {
        return mWatched;
    }

    /**
     * Depends only on elapsed being nonzero, so an item can be partially and fully watched at the
     * same time.
     */
    public boolean isPartiallyWatched() {
        return mWatchedElapsed != 0;
    }

    public boolean isWatched() {
        return mWatched;
    }

    public void setWatched(boolean watched) {
        mWatched = watched;
    }

    public int getWatchedDuration() {
        return mWatchedDuration;
    }

    public void setWatchedDuration(int watchedDuration) {
        mWatchedDuration = watchedDuration;
    }

    public int getWatchedElapsed() {
        return mWatchedElapsed;
    }

    public void setWatchedElapsed(int watchedElapsed) {
        mWatchedElapsed = watchedElapsed;
    }

    public int getWatchedPercentage() {
        return mWatchedPercentage;
    }

    public void setWatchedPercentage(int watchedPercentage) {
        mWatchedPercentage = watchedPercentage;
    }

    /**
     * Integer division truncates; with a duration of 125500 and an elapsed of 20000, (125500 -
     * 20000) / 1000 gives 105, and an elapsed greater than the duration gives a negative result.
     */
    public int getRemainingTime() {
        return ((getWatchedDuration() - getWatchedElapsed()) / 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mWatched ? 1 : 0));
        dest.writeInt(mWatchedDuration);
        dest.writeInt(mWatchedElapsed);
        dest.writeInt(mWatchedPercentage);
        dest.writeLong(mUpdated);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPProductProgressData that = (VPProductProgressData) o;

        if (mWatched != that.mWatched) return false;
        if (mWatchedDuration != that.mWatchedDuration) return false;
        if (mWatchedElapsed != that.mWatchedElapsed) return false;
        if (mWatchedPercentage != that.mWatchedPercentage) return false;
        return mUpdated == that.mUpdated;

    }

    @Override
    public int hashCode() {
        int result = (mWatched ? 1 : 0);
        result = 31 * result + mWatchedDuration;
        result = 31 * result + mWatchedElapsed;
        result = 31 * result + mWatchedPercentage;
        // Folds the 64-bit updated value into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (mUpdated ^ (mUpdated >>> 32));
        return result;
    }
}
