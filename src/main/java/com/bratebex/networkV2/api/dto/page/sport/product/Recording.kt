/*
 * Describes a recording's start time, end time and airing type as parsed from JSON, and carries
 * them through a Parcel: the two times as serialized DateTime objects and the airing type as a
 * string.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
data class Recording(
    @SerializedName("startTime") val startTime: DateTime?,
    @SerializedName("endTime") val endTime: DateTime?,
    @SerializedName("airingType") val airingType: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeString(airingType)
    }

    companion object CREATOR : Parcelable.Creator<Recording> {
        /**
         * Fields must be read in the exact order writeToParcel wrote them; either time may be
         * null, and the cast keeps that null.
         */
        override fun createFromParcel(parcel: Parcel): Recording = Recording(
            startTime = parcel.readSerializable() as DateTime?,
            endTime = parcel.readSerializable() as DateTime?,
            airingType = parcel.readString()
        )

        override fun newArray(size: Int): Array<Recording?> = arrayOfNulls(size)
    }
}
