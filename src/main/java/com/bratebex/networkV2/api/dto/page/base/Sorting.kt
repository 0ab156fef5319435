/*
 * Holds one sort option that Gson fills from the JSON keys id, title, href, templated and active,
 * and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order.
 */
package com.bratebex.networkV2.api.dto.page.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class Sorting(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("href") val href: String?,
    @SerializedName("templated") val isTemplated: Boolean,
    @SerializedName("active") val isActive: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(href)
        // Each flag is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        dest.writeInt(if (isTemplated) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Sorting> {
        override fun createFromParcel(parcel: Parcel): Sorting = Sorting(
            id = parcel.readString(),
            title = parcel.readString(),
            href = parcel.readString(),
            isTemplated = parcel.readInt() != 0,
            isActive = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Sorting?> = arrayOfNulls(size)
    }
}
