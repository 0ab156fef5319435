/*
 * Carries a product's continue-watching type string, set by Gson from "continueWatchingType" or
 * restored from a parcel. Its three query methods test it against fixed strings, and equality
 * depends on that string alone.
 */
package com.bratebex.network_v2.api.dto.product.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VPProductContinueWatchingData implements Parcelable {
    /**
     * The initializer is only applied when the no-arg constructor runs, so Gson leaves "DEFAULT"
     * in place when the JSON omits the field.
     */
    @SerializedName("continueWatchingType")
    private String mContinueWatchingType = "DEFAULT";

    public VPProductContinueWatchingData() {

    }

    public static final Creator<VPProductContinueWatchingData> CREATOR = new Creator<VPProductContinueWatchingData>() {

        @Override
        public VPProductContinueWatchingData createFromParcel(Parcel source) {
            return new VPProductContinueWatchingData(source);
        }

        @Override
        public VPProductContinueWatchingData[] newArray(int size) {
            return new VPProductContinueWatchingData[size];
        }
    };

    /**
     * Reads the single string that writeToParcel writes; a null written there comes back as null.
     */
    public VPProductContinueWatchingData(Parcel in) {
        mContinueWatchingType = in.readString();
    }

    public String getContinueWatchingType() {
        return mContinueWatchingType;
    }

    public void setContinueWatchingType(String continueWatchingType) {
        mContinueWatchingType = continueWatchingType;
    }

    /**
     * These three checks are exact, case-sensitive matches, so a value such as "next" matches none
     * of them.
     */
    public boolean isDefaultContinueWatching() {
        return mContinueWatchingType.equals("DEFAULT");
    }

    public boolean isNextContinueWatching() {
        return mContinueWatchingType.equals("NEXT");
    }

    public boolean isNewContinueWatching() {
        return mContinueWatchingType.equals("NEW");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContinueWatchingType);
    }

    /**
     * Compares only the type string, treating two null types as equal.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPProductContinueWatchingData that = (VPProductContinueWatchingData) o;

        return mContinueWatchingType != null ? mContinueWatchingType.equals(that.mContinueWatchingType) : that.mContinueWatchingType == null;
    }

    @Override
    public int hashCode() {
        return mContinueWatchingType != null ? mContinueWatchingType.hashCode() : 0;
    }
}
