/*
 * Holds the watch progress for one item as decoded from JSON: duration, elapsed time and percent,
 * a watched flag, and a required updated value. As a data class it takes equals, hashCode and copy
 * from its constructor. Each nullable field goes into the Parcel as an int presence flag followed
 * by the value. ProgressCreator must read these back in the same five-step order.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class for carrying user watch progress details.
 */
data class VPProgress(
    @SerializedName("duration") val duration: Long?,
    @SerializedName("elapsed") val elapsed: Long?,
    @SerializedName("elapsedPercent") val elapsedPercent: Int?,
    @SerializedName("watched") val watched: Boolean?,
    @SerializedName("updated") val updated: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no nullable long, so a flag of 0 means the value is absent and a flag of 1
        // means a long follows; duration 5400 writes 1 then 5400, and null writes only 0.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }

        if (elapsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(elapsed)
        }

        if (elapsedPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(elapsedPercent)
        }

        if (watched == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int, so watched=true writes 1,1, watched=false writes
            // 1,0 and null writes 0.
            dest.writeInt(if (watched) 1 else 0)
        }

        // updated is non-null, so it is written last with no flag.
        dest.writeLong(updated)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProgress> = ProgressCreator()
    }

    class ProgressCreator : Parcelable.Creator<VPProgress> {
        override fun createFromParcel(parcel: Parcel): VPProgress {
            // Each readInt takes a flag before its optional value. Kotlin evaluates the arguments
            // left to right, which keeps these reads in step with the writes.
            return VPProgress(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<VPProgress>(size)
    }
}
