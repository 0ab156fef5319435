/*
 * Groups the optional links attached to a user journey: two single links and an optional list of
 * further links. Each field is written as a 0/1 presence marker, and the list, when present, as
 * its size followed by each link's data. createFromParcel reads markers, size and elements in
 * exactly that order, so changing one side without the other misaligns the rest of the enclosing
 * parcel.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserJourneyLinks(
    val resetJourneyForUser: UserJourneyLink?,
    val reportJourneyProgress: UserJourneyLink?,
    val journeyServiceLinks: List<UserJourneyLink>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserJourneyLinks> {
        override fun createFromParcel(parcel: Parcel): UserJourneyLinks {
            return UserJourneyLinks(
                resetJourneyForUser = if (parcel.readInt() == 0) null else UserJourneyLink.CREATOR.createFromParcel(parcel),
                reportJourneyProgress = if (parcel.readInt() == 0) null else UserJourneyLink.CREATOR.createFromParcel(parcel),
                journeyServiceLinks = if (parcel.readInt() == 0) null else {
                    // Element count precedes the elements
                    val size = parcel.readInt()
                    // Example: a list of two links is written as 1, 2, then both links, so the
                    // reader sees size 2 and calls createFromParcel twice; an empty list is
                    // written as 1, 0 and comes back empty rather than null.
                    ArrayList<UserJourneyLink>(size).apply {
                        repeat(size) {
                            add(UserJourneyLink.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserJourneyLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (resetJourneyForUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resetJourneyForUser.writeToParcel(parcel, flags)
        }
        if (reportJourneyProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reportJourneyProgress.writeToParcel(parcel, flags)
        }
        if (journeyServiceLinks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(journeyServiceLinks.size)
            journeyServiceLinks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
