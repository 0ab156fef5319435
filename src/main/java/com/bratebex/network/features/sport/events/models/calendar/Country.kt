/*
 * Holds a nullable country id and name and moves them through a Parcel as two strings.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val id: String? = null,
    val name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written first and the name second. The creator reads the two strings by position
     * in the same order, and a null string comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel) = Country(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }
}
