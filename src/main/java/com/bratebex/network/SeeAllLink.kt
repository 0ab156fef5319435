/*
 * Holds a title and an href from JSON and parcels them as two strings, title first. Only the href
 * is public, and the creator reads the strings back in the same order.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeeAllLink(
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
     * A companion object named `CREATOR` compiles to the static `CREATOR` field Android expects.
     * `!!` throws if either string was parcelled as null.
     */
    companion object CREATOR : Parcelable.Creator<SeeAllLink> {
        override fun createFromParcel(parcel: Parcel): SeeAllLink = SeeAllLink(
            title = parcel.readString()!!,
            templatedHref = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SeeAllLink?> = arrayOfNulls(size)
    }
}
