/*
 * Holds three playback permission flags from JSON, each true when the constructor is called
 * without that argument. As a data class it takes equality and copy from the three flags. It
 * parcels them as three ints in the order scrubbing, start-over, remote playback, and
 * RestrictionsCreator reads them back in that same order.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for carrying user-specific playback permission flags.
 */
data class VPRestrictions(
    @SerializedName("allowScrubbing") val allowScrubbing: Boolean = true,
    @SerializedName("allowStartOver") val allowStartOver: Boolean = true,
    @SerializedName("allowRemotePlayback") val allowRemotePlayback: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0, and the reader takes any nonzero int as true.
        dest.writeInt(if (allowScrubbing) 1 else 0)
        dest.writeInt(if (allowStartOver) 1 else 0)
        dest.writeInt(if (allowRemotePlayback) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPRestrictions> = RestrictionsCreator()
    }

    class RestrictionsCreator : Parcelable.Creator<VPRestrictions> {
        override fun createFromParcel(parcel: Parcel): VPRestrictions {
            return VPRestrictions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VPRestrictions>(size)
    }
}
