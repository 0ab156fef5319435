/*
 * Holds one user's journey record, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and the creator must handle fields in the same
 * order: three strings, the participant flag as an int, a presence marker followed by the optional
 * Journey, then the links object, whose own writer and creator continue on the same stream.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserJourney(
    val journeyServiceUrl: String,
    val journeyId: String,
    val profileId: String,
    val isJourneyParticipant: Boolean,
    val journey: Journey?,
    @SerializedName("_links")
    val links: UserJourneyLinks
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserJourney> {
        override fun createFromParcel(parcel: Parcel): UserJourney {
            return UserJourney(
                journeyServiceUrl = parcel.readString()!!,
                journeyId = parcel.readString()!!,
                profileId = parcel.readString()!!,
                isJourneyParticipant = parcel.readInt() != 0,
                journey = if (parcel.readInt() == 0) null else Journey.CREATOR.createFromParcel(parcel),
                links = UserJourneyLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserJourney?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(journeyServiceUrl)
        parcel.writeString(journeyId)
        parcel.writeString(profileId)
        // Booleans travel as 1 or 0; the creator treats any nonzero int as true.
        parcel.writeInt(if (isJourneyParticipant) 1 else 0)
        // A 0 marker alone stands for a missing journey; 1 means Journey data follows, read back
        // through Journey.CREATOR.
        if (journey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            journey.writeToParcel(parcel, flags)
        }
        links.writeToParcel(parcel, flags)
    }
}
