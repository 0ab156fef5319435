/*
 * Holds an optional season label and a list of races. They are parcelled as the season string,
 * then an Int count, then each race in list order. The reader needs that count to know how many
 * Race records follow, so it must be written before the races.
 */
package com.bratebex.network.features.sport.events.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bratebex.network.features.sport.events.models.calendar.Race

@Keep
data class RacesData(
    val season: String?,
    val races: List<Race>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Race>(size).apply {
                repeat(size) { add(Race.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(season)
        parcel.writeInt(races.size)
        for (race in races) {
            race.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RacesData> {
        override fun createFromParcel(parcel: Parcel): RacesData {
            return RacesData(parcel)
        }

        override fun newArray(size: Int): Array<RacesData?> {
            return arrayOfNulls(size)
        }
    }
}
