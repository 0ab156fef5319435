/*
 * Pairs an optional continue-watching type with an optional subtype, both parsed from JSON. Each
 * is parcelled as its enum constant name behind a 0/1 presence flag and read back with valueOf in
 * the same order.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
data class VPContinueWatching(
    @field:SerializedName("continueWatchingType")
    val continueWatchingType: ContinueWatchingType? = null,

    @field:SerializedName("continueWatchingSubtype")
    val continueWatchingSubtype: ContinueWatchingSubtype? = null
) : Parcelable {
    enum class ContinueWatchingType {
        @SerializedName("DEFAULT")
        DEFAULT,
        @SerializedName("NEXT")
        NEXT,
        @SerializedName("NEW")
        NEW
    }

    /**
     * value holds the hyphenated JSON spelling, but the parcel stores name instead, so NEW_SEASON
     * travels as "NEW_SEASON" even though JSON delivers "NEW-SEASON".
     */
    enum class ContinueWatchingSubtype(val value: String) {
        @SerializedName("NEW-SEASON")
        NEW_SEASON("NEW-SEASON"),
        @SerializedName("NEW-EPISODE")
        NEW_EPISODE("NEW-EPISODE")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A flag of 1 promises that a string follows. valueOf throws IllegalArgumentException if that
     * string is not a constant's name, so the writer and reader must share the same enum
     * constants.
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
