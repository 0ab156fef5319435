/*
 * Represents one filter flag with a title, link, active state, tag id and flag type, filled from
 * JSON or rebuilt from a Parcel. The Parcel constructor and writeToParcel must keep the same field
 * order, and CREATOR is what Android uses to turn parcel data back into instances. equals and
 * hashCode cover all five fields, so flags can be compared or kept in hash-based collections.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
public class VPFlag implements Parcelable {
    /**
     * Required by Parcelable for unmarshalling. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<VPFlag> CREATOR = new Parcelable.Creator<VPFlag>() {
        @Override
        public VPFlag createFromParcel(Parcel parcel) {
            return new VPFlag(parcel);
        }

        @Override
        public VPFlag[] newArray(int size) {
            return new VPFlag[size];
        }
    };

    @SerializedName("active")
    private boolean mActive;

    @SerializedName("flag")
    private String mFlagType;

    @SerializedName("href")
    private String mHref;

    @SerializedName("tagId")
    private long mTagId;

    @SerializedName("title")
    private String mTitle;

    /**
     * Reads title, href, active, tag id and flag type in exactly the order writeToParcel writes
     * them; reordering either side shifts every later value into the wrong field.
     */
    public VPFlag(final Parcel parcel) {
        mTitle = parcel.readString();
        mHref = parcel.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // as true.
        mActive = parcel.readByte() != 0;
        mTagId = parcel.readLong();
        mFlagType = parcel.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so a subclass instance never equals a plain VPFlag.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VPFlag vpFlag = (VPFlag) o;

        if (mActive != vpFlag.mActive) {
            return false;
        }
        if (mTagId != vpFlag.mTagId) {
            return false;
        }
        if (mTitle != null ? !mTitle.equals(vpFlag.mTitle) : vpFlag.mTitle != null) {
            return false;
        }
        if (mHref != null ? !mHref.equals(vpFlag.mHref) : vpFlag.mHref != null) {
            return false;
        }
        return mFlagType != null ? mFlagType.equals(vpFlag.mFlagType) : vpFlag.mFlagType == null;
    }

    @Override
    public int hashCode() {
        int result = mTitle != null ? mTitle.hashCode() : 0;
        result = 31 * result + (mHref != null ? mHref.hashCode() : 0);
        result = 31 * result + (mActive ? 1 : 0);
        result = 31 * result + (int) (mTagId ^ (mTagId >>> 32));
        result = 31 * result + (mFlagType != null ? mFlagType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VPFlag{");
        sb.append("mTitle='").append(mTitle).append('\'');
        sb.append(", mHref='").append(mHref).append('\'');
        sb.append(", mActive=").append(mActive);
        sb.append(", mTagId=").append(mTagId);
        sb.append(", mFlagType='").append(mFlagType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mHref);
        parcel.writeByte((byte) (mActive ? 1 : 0));
        parcel.writeLong(mTagId);
        parcel.writeString(mFlagType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getFlag() {
        return mFlagType;
    }

    public String getHref() {
        return mHref;
    }

    public long getTagId() {
        return mTagId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isActive() {
        return mActive;
    }
}
