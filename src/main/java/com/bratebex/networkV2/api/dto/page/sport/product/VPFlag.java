/*
 * Flag entry (title, href, active state, tag id and flag type) that Gson fills from JSON and that
 * can also be passed between Android components as a Parcelable. CREATOR is what Android calls to
 * rebuild an instance from a Parcel, through the Parcel constructor.
 */
package com.bratebex.networkV2.api.dto.page.sport.product;

import android.os.Parcel;
import android.os.Parcelable;

public class VPFlag implements Parcelable {

    @com.google.gson.annotations.SerializedName("title")
    private String title;
    @com.google.gson.annotations.SerializedName("href")
    private String href;
    @com.google.gson.annotations.SerializedName("active")
    private boolean active;
    @com.google.gson.annotations.SerializedName("tagId")
    private long tagId;
    @com.google.gson.annotations.SerializedName("flag")
    private String flagType;

    public VPFlag(Parcel in) {
        title = in.readString();
        href = in.readString();
        // The boolean travels as a single byte, written as 1 or 0 by writeToParcel; any nonzero
        // byte reads back as true.
        active = in.readByte() != 0;
        tagId = in.readLong();
        flagType = in.readString();
    }

    public static final Creator<VPFlag> CREATOR = new Creator<VPFlag>() {
        @Override
        public VPFlag createFromParcel(Parcel in) {
            return new VPFlag(in);
        }

        @Override
        public VPFlag[] newArray(int size) {
            return new VPFlag[size];
        }
    };

    /**
     * Compares active, tagId, title and flagType but not href, so two flags that differ only in
     * href are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final VPFlag vpFlag = (VPFlag) o;

        if (active != vpFlag.active)
            return false;
        if (tagId != vpFlag.tagId)
            return false;
        if (title != null ? !title.equals(vpFlag.title) : vpFlag.title != null)
            return false;
        return flagType != null ? flagType.equals(vpFlag.flagType) : vpFlag.flagType == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal flags hash alike.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (active ? 1 : 0);
        // Folds the 64-bit tag id into an int by XORing its high and low halves, the same mixing
        // Long.hashCode uses.
        result = 31 * result + (int) (tagId ^ (tagId >>> 32));
        result = 31 * result + (flagType != null ? flagType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPFlag{" +
                "mTitle='" + title + '\'' +
                ", mHref='" + href + '\'' +
                ", mActive=" + active +
                ", mTagId=" + tagId +
                ", mFlagType='" + flagType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order and types must match the reads in the Parcel constructor exactly: string,
     * string, byte, long, string. Reordering either side makes each read land in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(href);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeLong(tagId);
        dest.writeString(flagType);
    }
}
