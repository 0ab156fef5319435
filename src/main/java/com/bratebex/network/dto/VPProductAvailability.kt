/*
 * Describes one product's availability window and optional plan info. It is parcelled as start,
 * then end, then a 1/0 flag, with planInfo following only when the flag is 1. isAvailableNow
 * checks the window against the current instant.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.Interval

data class VPProductAvailability(
    @SerializedName("start") val start: DateTime?,
    @SerializedName("end") val end: DateTime?,
    @SerializedName("planInfo") val planInfo: VPPlanInfo?
) : Parcelable {
    class VPProductAvailabilityCreator : Parcelable.Creator<VPProductAvailability> {
        override fun createFromParcel(source: Parcel) =
            VPProductAvailability(
                source.readSerializable() as DateTime?,
                source.readSerializable() as DateTime?,
                if (source.readInt() == 0) null else VPPlanInfo.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int) = arrayOfNulls<VPProductAvailability>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)

        planInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    fun isAvailableNow() =
        try {
            // Joda's Interval treats a null start or end as now, and the interval includes its
            // start but excludes its end. An end earlier than the start throws
            // IllegalArgumentException, which is reported as not available.
            Interval(start, end).containsNow()
        } catch (e: IllegalArgumentException) {
            false
        }

    companion object {
        @JvmField
        val CREATOR = VPProductAvailabilityCreator()
    }
}
