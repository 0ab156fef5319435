/*
 * Carries a duration both as display text and as milliseconds, parcelled as the string followed by
 * the int.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
/**
 * milliseconds is an Int, so the largest value it can hold is 2,147,483,647 ms, about 24.8 days.
 */
data class VPDuration(

    @field:SerializedName("readable")
    val readableDuration: String?,

    @field:SerializedName("milliseconds")
    val milliseconds: Int

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(readableDuration)
        out.writeInt(milliseconds)
    }

    companion object CREATOR : Parcelable.Creator<VPDuration> {
        override fun createFromParcel(parcel: Parcel): VPDuration {
            return VPDuration(parcel)
        }

        override fun newArray(size: Int): Array<VPDuration?> {
            return arrayOfNulls(size)
        }
    }
}
