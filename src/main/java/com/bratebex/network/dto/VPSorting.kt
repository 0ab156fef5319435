/*
 * Describes one sort option for a page: an id, a title, the Href it links to and whether it is
 * active. It is filled by Gson and passed through Parcels. The private Parcel constructor reads
 * the id, title, Href and active flag in the order writeToParcel writes them, and Href's own
 * creator consumes its part of the stream in between.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.core.Href
import com.google.gson.annotations.SerializedName
data class VPSorting(
    @field:SerializedName(value = "id")
    private val id: String,

    @field:SerializedName(value = "title")
    val title: String,

    @field:SerializedName(value = "href")
    val href: Href,

    @field:SerializedName(value = "active")
    private val active: Boolean
) : Parcelable {

    /**
     * id and title have non-null types, so a parcel holding null for either throws here.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        href = Href.CREATOR.createFromParcel(parcel),
        active = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        href.writeToParcel(dest, flags)
        dest.writeInt(if (active) 1 else 0)
    }

    /** Whether this is the sorting the page is shown in. */
    val isActive: Boolean
        get() = active

    override fun describeContents(): Int {
        return 0
    }


    override fun toString(): String {
        return "VPSorting(id=$id, title=$title, href=$href, isActive=$active)"
    }

    companion object CREATOR : Parcelable.Creator<VPSorting> {
        override fun createFromParcel(parcel: Parcel): VPSorting {
            return VPSorting(parcel)
        }

        override fun newArray(size: Int): Array<VPSorting?> {
            return arrayOfNulls(size)
        }
    }
}
