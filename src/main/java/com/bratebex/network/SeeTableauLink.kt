/*
 * Holds a title and an href from JSON, the same shape as `SeeAllLink`, and parcels them as two
 * strings, title first. The title stays private, and the href is exposed.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeeTableauLink(
    @SerializedName("title")
    private val title: String,

    @SerializedName("href")
    val templatedHref: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(templatedHref)
    }
    /**
     * The creator reads title then href to match the write order. A null string from the parcel
     * makes `!!` throw, so both values must always be written non-null.
     */
    companion object CREATOR : Parcelable.Creator<SeeTableauLink> {
        override fun createFromParcel(parcel: Parcel): SeeTableauLink {
            return SeeTableauLink(
                title = parcel.readString()!!,
                templatedHref = parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<SeeTableauLink?> = arrayOfNulls(size)
    }
}
