/*
 * Holds one named link with its href and a Method, written to a Parcel as three strings in the
 * order the creator reads them back.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserJourneyLink(
    val name: String,
    val href: String,
    val method: Method
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserJourneyLink> {
        override fun createFromParcel(parcel: Parcel): UserJourneyLink {
            return UserJourneyLink(
                name = parcel.readString()!!,
                href = parcel.readString()!!,
                method = Method.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserJourneyLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(href)
        // The constant is stored by name, so the creator's valueOf lookup throws if it reads a
        // name that Method doesn't declare.
        parcel.writeString(method.name)
    }
}
