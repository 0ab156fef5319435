/*
 * Carries one profile's owner flag, name, language, id, avatar id, restriction flag and type
 * across Android parcels. writeToParcel writes the seven fields in constructor order, with
 * booleans as 1 or 0. Creator reads them back in that same order.
 */
package com.bratebex.network.features.profile

import android.os.Parcel
import android.os.Parcelable

data class AddEditProfile(
    val isOwner: Boolean,
    val name: String,
    val language: String,
    val id: String,
    val avatarId: String,
    val isRestricted: Boolean,
    val type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(language)
        parcel.writeString(id)
        parcel.writeString(avatarId)
        parcel.writeInt(if (isRestricted) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddEditProfile> {
        override fun createFromParcel(parcel: Parcel): AddEditProfile {
            // Each string read is forced non-null with !!, so a parcel with a null in any string
            // slot throws instead of building a profile.
            return AddEditProfile(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddEditProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEditProfile> = Creator()
    }
}
