package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import w5.b_2

data class VPContinueWatching(
    @field:b_2("continueWatchingType")
    val continueWatchingType: ContinueWatchingType? = null,

    @field:b_2("continueWatchingSubtype")
    val continueWatchingSubtype: ContinueWatchingSubtype? = null
) : Parcelable {
    enum class ContinueWatchingType {
        @b_2("DEFAULT")
        DEFAULT,
        @b_2("NEXT")
        NEXT,
        @b_2("NEW")
        NEW
    }

    /**
     * value keeps the hyphenated form, but parcels store name (NEW_SEASON), not value
     * (NEW-SEASON). valueOf accepts only the name.
     */
    enum class ContinueWatchingSubtype(val value: String) {
        @b_2("NEW-SEASON")
        NEW_SEASON("NEW-SEASON"),
        @b_2("NEW-EPISODE")
        NEW_EPISODE("NEW-EPISODE")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no matching constant, so renaming a
     * constant breaks parcels written under the old name. The !! holds because a flag of 1 is
     * always followed by a non-null name.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else ContinueWatchingType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null
        else ContinueWatchingSubtype.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (continueWatchingType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(continueWatchingType.name)
        }

        if (continueWatchingSubtype == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(continueWatchingSubtype.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<VPContinueWatching> {
        override fun createFromParcel(parcel: Parcel): VPContinueWatching {
            return VPContinueWatching(parcel)
        }

        override fun newArray(size: Int): Array<VPContinueWatching?> {
            return arrayOfNulls(size)
        }
    }

}
