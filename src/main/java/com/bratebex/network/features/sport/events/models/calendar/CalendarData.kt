/*
 * Bundles Links and RacesData into one Parcelable by handing each part to its own parcel code.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CalendarData(
    val links: Links,
    val racesData: RacesData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Links is written before RacesData, and createFromParcel reads them back in that same order;
     * changing the order on only one side would misread the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        links.writeToParcel(out, flags)
        racesData.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<CalendarData> {
        override fun createFromParcel(parcel: Parcel) = CalendarData(
            Links.CREATOR.createFromParcel(parcel),
            RacesData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CalendarData?> {
            return arrayOfNulls(size)
        }
    }
}
