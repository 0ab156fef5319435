/*
 * Holds the mute flag and the current and maximum volume, and writes them to a Parcel as three
 * ints that the nested creator reads back in the same order.
 */
package com.bratebex.android.player.features.system

import android.os.Parcel
import android.os.Parcelable

data class VolumeInfoModel(
    val muted: Boolean = false,
    val currentVolume: Int = 0,
    val maxVolume: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        with(parcel) {
            // The Boolean goes out as 1 or 0, and createFromParcel treats any nonzero int as true.
            writeInt(if (muted) 1 else 0)
            writeInt(currentVolume)
            writeInt(maxVolume)
        }
    }

    class VolumeInfoModelCreator : Parcelable.Creator<VolumeInfoModel> {
        override fun newArray(size: Int): Array<VolumeInfoModel?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): VolumeInfoModel =
            VolumeInfoModel(
                source.readInt() != 0,
                source.readInt(),
                source.readInt()
            )
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeInfoModel> = VolumeInfoModelCreator()
    }
}
