/*
 * Represents one timed entry with an integer offset and two title strings, built from the
 * annotated fields, by createDummyKeyTime, or from a Parcel. An offset of -1 marks that no offset
 * was given, and hasOffset tells a caller whether getOffset holds a usable value. writeToParcel
 * and the Parcel constructor move the three fields in a fixed order, and equals and hashCode
 * compare all three.
 */
package com.bratebex.network_v2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

/**
 * com.bratebex.network_v2.api.dto.page.sport.product.VPKeyTime
 *
 * Key time for match
 */
public final class VPKeyTime implements Parcelable {

    @c_2(a = "offset")
    private int mOffset = -1;

    @c_2(a = "title")
    private String mTitle;

    @c_2(a = "secondaryTitle")
    private String mSecondaryTitle;

    /**
     * Creates a key time with the given offset and titles.
     *
     * @param offset          Offset of the key time.
     * @param title           Title of the key time.
     * @param secondaryTitle  Secondary title of the key time.
     * @return                The created key time.
     */
    public static VPKeyTime createDummyKeyTime(int offset, String title, String secondaryTitle) {
        // Fields are assigned directly, so any offset is stored as given; for example, offset -5
        // yields an instance whose hasOffset is false.
        VPKeyTime result = new VPKeyTime();
        result.mOffset = offset;
        result.mTitle = title;
        result.mSecondaryTitle = secondaryTitle;

        return result;
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * Zero counts as a valid offset; only negative values count as missing.
     */
    public boolean hasOffset() {
        return (mOffset >= 0);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSecondaryTitle() {
        return mSecondaryTitle;
    }

    // -- Parcellable stuff

    // Empty constructor for DTO
    public VPKeyTime() {

    }

    protected VPKeyTime(Parcel in) {
        // Reads offset, title and secondary title in the order writeToParcel writes them; -1
        // passes through unchanged, so a missing offset stays missing after the round trip.
        mOffset = in.readInt();
        mTitle = in.readString();
        mSecondaryTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOffset);
        dest.writeString(mTitle);
        dest.writeString(mSecondaryTitle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com.bratebex.network_v2.api.dto.page.sport.product.VPKeyTime vpKeyTime = (com.bratebex.network_v2.api.dto.page.sport.product.VPKeyTime) o;

        // Offsets are compared first as plain ints; the titles then match when both are null or
        // equal.
        if (mOffset != vpKeyTime.mOffset) return false;
        if (mTitle != null ? !mTitle.equals(vpKeyTime.mTitle) : vpKeyTime.mTitle != null)
            return false;
        return mSecondaryTitle != null ? mSecondaryTitle.equals(vpKeyTime.mSecondaryTitle) : vpKeyTime.mSecondaryTitle == null;

    }

    @Override
    public int hashCode() {
        // Starts from the raw offset and folds in each title with multiplier 31, null as 0; offset
        // 5 with both titles null gives 5, then 155, then 4805, and the default -1 with null
        // titles gives -961.
        int result = mOffset;
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mSecondaryTitle != null ? mSecondaryTitle.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VPKeyTime> CREATOR = new Parcelable.Creator<VPKeyTime>() {
        @Override
        public VPKeyTime createFromParcel(Parcel in) {
            return new VPKeyTime(in);
        }

        @Override
        public VPKeyTime[] newArray(int size) {
            return new VPKeyTime[size];
        }
    };
}
