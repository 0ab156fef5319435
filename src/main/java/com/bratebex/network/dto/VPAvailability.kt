/*
 * Groups start and end times with four optional per-product availabilities and plan info, filled
 * from JSON by Gson and passed through Parcels. The creator reads in the order writeToParcel
 * writes: start, then end, then svodUpcoming, svod, tvod and est, each behind a 1/0 presence flag,
 * then planInfo with no flag. Start and end default to the current time when the constructor is
 * not given them.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class VPAvailability(
    @SerializedName("start") var start: DateTime? = DateTime.now(),
    @SerializedName("end") var end: DateTime? = DateTime.now(),
    @SerializedName("svodUpcoming") val svodUpcoming: VPProductAvailability? = null,
    @SerializedName("svod") val svod: VPProductAvailability? = null,
    @SerializedName("tvod") val tvod: VPProductAvailability? = null,
    @SerializedName("est") val est: VPProductAvailability? = null,
    @SerializedName("planInfo") val planInfo: VPPlanInfo = VPPlanInfo()
) : Parcelable {

    // Sets the end time, falling back to the current time when none is given.
    fun updateEnd(time: DateTime?) {
        end = time ?: DateTime.now()
    }

    class VPAvailabilityCreator : Parcelable.Creator<VPAvailability> {
        override fun createFromParcel(source: Parcel) =
            VPAvailability(
                source.readSerializable() as DateTime?,
                source.readSerializable() as DateTime?,
                if (source.readInt() == 0) null else VPProductAvailability.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else VPProductAvailability.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else VPProductAvailability.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else VPProductAvailability.CREATOR.createFromParcel(source),
                VPPlanInfo.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int) = arrayOfNulls<VPAvailability>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(start)
            writeSerializable(end)

            svodUpcoming?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)

            svod?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)

            tvod?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)

            est?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            // planInfo is non-null, so it is written with no flag, matching the creator's
            // unconditional read.
            planInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VPAvailabilityCreator()
    }
}
