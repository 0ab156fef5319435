/*
 * Carries a position number and an optional title from JSON, and flattens them into a Parcel as an
 * int followed by a string.
 */
package com.bratebex.networkV2.api.dto.page.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPGroup(
    @SerializedName(value = "position")
    val position: Int,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<VPGroup> {
        /**
         * Reads in the order writeToParcel wrote: position first, then title, which may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): VPGroup = VPGroup(parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<VPGroup?> = arrayOfNulls(size)
    }
}
