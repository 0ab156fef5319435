/*
 * Carries a calendar payload of links plus races data and parcels both, links first and races
 * second, with no presence flags because neither field is nullable.
 */
package com.bratebex.network.features.sport.events.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bratebex.network.features.sport.events.models.calendar.Links

@Keep
data class CalendarData(
    val links: Links,
    val racesData: RacesData
) : Parcelable {
    /**
     * The reads follow the same order that writeToParcel writes. Swapping the two calls would make
     * each creator read the other's bytes.
     */
    constructor(parcel: Parcel) : this(
        Links.CREATOR.createFromParcel(parcel), RacesData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        links.writeToParcel(parcel, flags)
        racesData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarData> {
        override fun createFromParcel(parcel: Parcel): CalendarData {
            return CalendarData(parcel)
        }

        override fun newArray(size: Int): Array<CalendarData?> {
            return arrayOfNulls(size)
        }
    }
}
