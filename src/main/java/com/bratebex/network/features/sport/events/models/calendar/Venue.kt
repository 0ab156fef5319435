/*
 * Makes a venue parcelable by hand: the optional country goes behind a 0/1 flag, followed by id,
 * location and name as strings. createFromParcel reads the flag first and only then decides
 * whether country data follows, so the write and read orders must stay matched.
 */
package com.bratebex.network.features.sport.events.models.calendar

import android.os.Parcel
import android.os.Parcelable

data class Venue(
    val country: Country? = null,
    val id: String? = null,
    val location: String? = null,
    val name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means no country data follows; 1 means Country's own fields come next in the
        // parcel.
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(location)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Venue> {
            override fun createFromParcel(parcel: Parcel): Venue {
                return Venue(
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Venue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
