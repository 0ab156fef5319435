/*
 * Carries an offset with a title and a secondary title, and copies them through a Parcel in the
 * same order it writes them.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPKeyTime(
    @SerializedName("offset") val offset: Int = -1,
    @SerializedName("title") val title: String = "",
    @SerializedName("secondaryTitle") val secondaryTitle: String = "",
) : Parcelable {

    /**
     * offset defaults to -1, so a value the data never set reports false; 0 counts as an offset.
     */
    fun hasOffset() = offset >= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offset)
        parcel.writeString(title)
        parcel.writeString(secondaryTitle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VPKeyTime> {
        /**
         * The !! calls hold for parcels from writeToParcel, since both titles are non-null Strings
         * there.
         */
        override fun createFromParcel(parcel: Parcel) = VPKeyTime(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<VPKeyTime>(size)
    }
}
