/*
 * Wraps a list of user journeys and parcels it as a count followed by each journey's data, which
 * createFromParcel reads back in the same order into a new ArrayList.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserJourneyResponse(val journeys: List<UserJourney>) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<UserJourneyResponse> {
        override fun createFromParcel(parcel: Parcel): UserJourneyResponse {
            // Element count precedes the elements
            val size = parcel.readInt()
            return UserJourneyResponse(
                journeys = ArrayList<UserJourney>(size).apply {
                    repeat(size) {
                        add(UserJourney.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserJourneyResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come first because the creator needs it to know how many UserJourney
        // records to read; an empty list writes only 0.
        parcel.writeInt(journeys.size)
        journeys.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
