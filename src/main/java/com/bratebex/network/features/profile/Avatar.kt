/*
 * Holds one avatar's id, URL and type and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the three strings in the same order: id,
 * then URL, then type.
 */
package com.bratebex.network.features.profile

import android.os.Parcel
import android.os.Parcelable

data class Avatar(
    val avatarId: String,
    val avatarUrl: String,
    val avatarType: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarId)
        parcel.writeString(avatarUrl)
        parcel.writeString(avatarType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = object : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                // Each read is cast to a non-null String, so a null in any of the three slots
                // throws instead of building an Avatar.
                return Avatar(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
