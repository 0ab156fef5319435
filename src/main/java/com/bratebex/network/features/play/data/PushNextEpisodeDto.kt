/*
 * Holds next-episode timing values whose JSON keys are named for Gson, and writes them to and
 * reads them from an Android Parcel. writeToParcel and createFromParcel must stay in step. Each
 * nullable field is stored as an int presence flag (0 for null, 1 for present) followed by its
 * value, in declared order.
 */
package com.bratebex.network.features.play.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class PushNextEpisodeDto(
    @field:SerializedName("startTime") val startTime: Long?,
    @field:SerializedName("endTime") val endTime: Long?,
    @field:SerializedName("startNextTime") val startNextTime: Long?,
    @field:SerializedName("defaultValueUsed") val defaultValueUsed: Boolean? = false,
    @field:SerializedName("duration") val duration: Long?,
) : Parcelable {
    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTime)
        }
        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(endTime)
        }
        if (startNextTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startNextTime)
        }
        if (defaultValueUsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes the Boolean as an int. For example, false writes 1 (present) then 0, and
            // reading gives readInt() != 0, which is false.
            dest.writeInt(if (defaultValueUsed) 1 else 0)
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
    }

    companion object CREATOR : Parcelable.Creator<PushNextEpisodeDto> {
        override fun createFromParcel(parcel: Parcel): PushNextEpisodeDto {
            // Arguments are read in the constructor's order, so each flag is read just before its
            // value. Reordering either side would misalign every later read.
            return PushNextEpisodeDto(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        /**
         * Slots start as null until Parcel fills them.
         */
        override fun newArray(size: Int): Array<PushNextEpisodeDto?> {
            return arrayOfNulls(size)
        }
    }
}
