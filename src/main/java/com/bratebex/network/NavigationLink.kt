/*
 * Holds an id, a title and an href read from JSON, and parcels them as three strings in that
 * order. A null id survives the round trip, while the creator requires title and href to be
 * present.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents a navigation item with an ID, title, and a templatedHref.
 */
data class NavigationLink(
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("href")
    val templatedHref: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(templatedHref)
    }

    companion object {
        @JvmField
        val CREATOR = NavigationLinkCreator()
    }

    /**
     * Reads the three strings in the order `writeToParcel` wrote them. If title or href comes back
     * null, `!!` throws a `NullPointerException`.
     */
    class NavigationLinkCreator : Parcelable.Creator<NavigationLink> {
        override fun createFromParcel(source: Parcel): NavigationLink = NavigationLink(
            id = source.readString(),
            title = source.readString()!!,
            templatedHref = source.readString()!!,
        )

        override fun newArray(size: Int): Array<NavigationLink?> = arrayOfNulls(size)
    }
}
