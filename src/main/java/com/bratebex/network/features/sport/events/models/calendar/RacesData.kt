/*
 * Carries one season's race list across Android parcels: writeToParcel writes the season string,
 * then the race count, then each race in turn, and the CREATOR reads them back in that same
 * sequence, so both sides must change together.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Data class for list of races for a season.
 */
@Keep
data class RacesData(
    val season: String?,
    val races: List<Race>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(season)
        // The count written here tells createFromParcel how many races follow; a count of zero
        // yields an empty list.
        parcel.writeInt(races.size)
        for (race in races) {
            race.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RacesData> {
            override fun createFromParcel(parcel: Parcel): RacesData {
                val season = parcel.readString()
                val size = parcel.readInt()
                val races = ArrayList<Race>(size)
                for (i in 0 until size) {
                    races.add(Race.CREATOR.createFromParcel(parcel))
                }
                return RacesData(season, races)
            }

            override fun newArray(size: Int): Array<RacesData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
