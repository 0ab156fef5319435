/*
 * Holds the id, title and position of a sports block, with position defaulting to 1, and passes
 * them through a Parcel. The fields are written as id, title, position, and the creator reads them
 * back in that same order.
 */
package com.bratebex.android.features.tracking

import android.os.Parcel
import android.os.Parcelable

data class SportsTableauTracking(
    val id: String? = null,
    val title: String? = null,
    val posOfTheBlock: Int = 1
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportsTableauTracking> = SportsTableauTrackingCreator()

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        // writeString and readString keep a null id or title as null across the parcel.
        writeString(id)
        writeString(title)
        writeInt(posOfTheBlock)
    }

    class SportsTableauTrackingCreator : Parcelable.Creator<SportsTableauTracking> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SportsTableauTracking(
                id = readString(),
                title = readString(),
                posOfTheBlock = readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SportsTableauTracking>(size)
    }
}
