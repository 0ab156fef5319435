/*
 * Describes one race with four optional strings and an optional venue. They are parcelled in
 * declaration order: endDate, id, name, startDate, then a 0/1 flag and the venue only when it is
 * present.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

data class Race(
    val endDate: String? = null,
    val id: String? = null,
    val name: String? = null,
    val startDate: String? = null,
    val venue: Venue? = null
) : Parcelable {
    /**
     * The arguments mirror writeToParcel. Any flag other than 0 counts as present, so the next
     * bytes must be a Venue record. A race written with venue = null reads back with a null venue
     * and consumes no venue bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Venue.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endDate)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(startDate)
        // A presence flag precedes the optional venue
        if (venue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            venue.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Race> {
        override fun createFromParcel(parcel: Parcel): Race {
            return Race(parcel)
        }

        override fun newArray(size: Int): Array<Race?> {
            return arrayOfNulls(size)
        }
    }
}
