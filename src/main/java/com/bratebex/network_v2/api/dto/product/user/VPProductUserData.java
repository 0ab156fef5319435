/*
 * Groups a user's per-product state: entitlement, rental, star, recommendation and rating flags,
 * plus nested progress and continue-watching objects. Gson fills it from the annotated keys, and
 * it parcels all seven fields in a fixed order, delegating the nested objects to their own
 * Parcelable code. Equality and hashing cover every field, with the nested objects compared
 * through their own equals.
 */
package com.bratebex.network_v2.api.dto.product.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VPProductUserData implements Parcelable {
    @SerializedName("entitled")
    private boolean mEntitled = false;
    @SerializedName("rented")
    private boolean mRented = false;
    @SerializedName("starred")
    private boolean mStarred = false;
    @SerializedName("recommended")
    private boolean mRecommended = false;
    @SerializedName("userRating")
    private String mUserRating = null;

    @SerializedName("progress")
    private VPProductProgressData mProductProgressData;

    @SerializedName("continueWatching")
    private VPProductContinueWatchingData mProductContinueWatchingData;

    /**
     * Builds both nested objects up front so that an instance made here has non-null progress and
     * continue-watching data; Gson keeps them when the JSON omits those keys.
     */
    public VPProductUserData() {
        mProductProgressData = new VPProductProgressData();
        mProductContinueWatchingData = new VPProductContinueWatchingData();
    }

    public static final Creator<VPProductUserData> CREATOR = new Creator<VPProductUserData>() {

        @Override
        public VPProductUserData createFromParcel(Parcel source) {
            return new VPProductUserData(source);
        }

        @Override
        public VPProductUserData[] newArray(int size) {
            return new VPProductUserData[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; a nested object that was written as null comes
     * back as null here, not as a default instance.
     */
    public VPProductUserData(Parcel in) {
        mEntitled = in.readByte() != 0;
        mRented = in.readByte() != 0;
        mStarred = in.readByte() != 0;
        mRecommended = in.readByte() != 0;
        mUserRating = in.readString();
        mProductProgressData = in.readParcelable(VPProductProgressData.class.getClassLoader());
        mProductContinueWatchingData = in.readParcelable(VPProductContinueWatchingData.class.getClassLoader());
    }

    public boolean isEntitled() {
        return mEntitled;
    }

    public void setEntitled(boolean entitled) {
        mEntitled = entitled;
    }

    public boolean isRented() {
        return mRented;
    }

    public void setRented(boolean rented) {
        mRented = rented;
    }

    public boolean isStarred() {
        return mStarred;
    }

    public void setStarred(boolean starred) {
        mStarred = starred;
    }

    public boolean isRecommended() {
        return mRecommended;
    }

    public String getUserRating() {
        return mUserRating;
    }

    public VPProductProgressData getProductProgressData() {
        return mProductProgressData;
    }

    /**
     * Accepts null, which equals and hashCode below both tolerate.
     */
    public void setProductProgressData(VPProductProgressData productProgressData) {
        mProductProgressData = productProgressData;
    }

    public VPProductContinueWatchingData getProductContinueWatchingData() {
        return mProductContinueWatchingData;
    }

    public void setProductContinueWatchingData(VPProductContinueWatchingData productContinueWatchingData) {
        mProductContinueWatchingData = productContinueWatchingData;
    }

    public void setUserRating(String userRating) {
        mUserRating = userRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mEntitled ? 1 : 0));
        dest.writeByte((byte) (mRented ? 1 : 0));
        dest.writeByte((byte) (mStarred ? 1 : 0));
        dest.writeByte((byte) (mRecommended ? 1 : 0));
        dest.writeString(mUserRating);
        // The nested objects are written through their own writeToParcel, so any change to their
        // layout changes this parcel too.
        dest.writeParcelable(mProductProgressData, flags);
        dest.writeParcelable(mProductContinueWatchingData, flags);
    }

    /**
     * Compares all seven fields, so two instances that differ only in the progress percentage or
     * continue-watching type are not equal.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VPProductUserData that = (VPProductUserData) o;

        if (mEntitled != that.mEntitled) return false;
        if (mRented != that.mRented) return false;
        if (mStarred != that.mStarred) return false;
        if (mRecommended != that.mRecommended) return false;
        if (mUserRating != null ? !mUserRating.equals(that.mUserRating) : that.mUserRating != null)
            return false;
        if (mProductProgressData != null ? !mProductProgressData.equals(that.mProductProgressData) : that.mProductProgressData != null)
            return false;
        return mProductContinueWatchingData != null ? mProductContinueWatchingData.equals(that.mProductContinueWatchingData) : that.mProductContinueWatchingData == null;

    }

    /**
     * Combines the same seven fields that equals uses with the usual multiplier of 31, giving null
     * nested values a hash of 0.
     */
    @Override
    public int hashCode() {
        int result = (mEntitled ? 1 : 0);
        result = 31 * result + (mRented ? 1 : 0);
        result = 31 * result + (mStarred ? 1 : 0);
        result = 31 * result + (mRecommended ? 1 : 0);
        result = 31 * result + (mUserRating != null ? mUserRating.hashCode() : 0);
        result = 31 * result + (mProductProgressData != null ? mProductProgressData.hashCode() : 0);
        result = 31 * result + (mProductContinueWatchingData != null ? mProductContinueWatchingData.hashCode() : 0);
        return result;
    }
}
