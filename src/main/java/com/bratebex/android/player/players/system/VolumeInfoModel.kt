/*
 * Holds a mute flag plus current and maximum volume as a Parcelable value, writing each field as
 * an Int and reading them back in the same order through its creator.
 */
package com.bratebex.android.player.players.system

import android.os.Parcel
import android.os.Parcelable

data class VolumeInfoModel(
    val muted: Boolean = false,
    val currentVolume: Int = 0,
    val maxVolume: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (muted) 1 else 0)
            writeInt(currentVolume)
            writeInt(maxVolume)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeInfoModel?> = VolumeInfoModelCreator()
    }

    class VolumeInfoModelCreator : Parcelable.Creator<VolumeInfoModel?> {
        override fun createFromParcel(parcel: Parcel): VolumeInfoModel {
            return parcel.run {
                // Arguments are read by position, so they must follow the write order muted,
                // currentVolume, maxVolume; any nonzero first Int decodes as muted.
                VolumeInfoModel(
                    readInt() != 0,
                    readInt(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<VolumeInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
