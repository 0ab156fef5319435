/*
 * Position and title of a group that category filters point to, readable from JSON and passed
 * through an Android Parcel.
 */
package com.bratebex.network_v2.api.dto.page.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Used to sort taxonomy terms into groups (categories seperated into meta categories).
 */
public class VPGroup implements Parcelable {

    @SerializedName("position")
    private int mPosition;

    @SerializedName("title")
    private String mTitle;


    /**
     * Reads in the order writeToParcel writes, the int position and then the title string;
     * changing one without the other misreads every later field.
     */
    public VPGroup(Parcel p) {
        mPosition = p.readInt();
        mTitle = p.readString();
    }


    @Override
    public String toString() {
        return "VPGroup{" +
                "mPosition='" + mPosition + '\'' +
                "mTitle='" + mTitle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPosition);
        dest.writeString(this.mTitle);
    }

    /**
     * Rebuilds groups through the parcel constructor; newArray gives an array of nulls of the
     * requested size.
     */
    public static final Creator<VPGroup> CREATOR = new Creator<VPGroup>() {
        @Override
        public VPGroup createFromParcel(Parcel source) {
            return new VPGroup(source);
        }

        @Override
        public VPGroup[] newArray(int size) {
            return new VPGroup[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public int getPosition() {
        return mPosition;
    }
}
