/*
 * Holds five nullable timing values that Gson fills from JSON, and carries them across Android
 * parcels. writeToParcel writes each field in declaration order behind a presence flag.
 * Creator.createFromParcel reads the fields back in that same order, so the write and read
 * sequences must always change together. CREATOR is the static field Android looks up to rebuild
 * instances.
 */
package com.bratebex.network.features.allabex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllaBexDto(
    @SerializedName("defaultValueUsed")
    val defaultValueUsed: Boolean?,
    @SerializedName("duration")
    val durationInMillis: Long?,
    @SerializedName("endTime")
    val endTimeInMillis: Long?,
    @SerializedName("startTimeNext")
    val startTimeNextInMillis: Long?,
    @SerializedName("startTime")
    val startTimeInMillis: Long?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (defaultValueUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its flag, so a present false is written as 1
            // followed by 0.
            parcel.writeInt(if (defaultValueUsed) 1 else 0)
        }
        if (durationInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(durationInMillis)
        }
        if (endTimeInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTimeInMillis)
        }
        if (startTimeNextInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTimeNextInMillis)
        }
        if (startTimeInMillis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTimeInMillis)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AllaBexDto> {
        override fun createFromParcel(parcel: Parcel): AllaBexDto {
            // Arguments are positional and follow the write order. A flag of 0 yields null without
            // reading a value; any other flag reads the int or long that follows it.
            return AllaBexDto(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AllaBexDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllaBexDto> = Creator()
    }
}
