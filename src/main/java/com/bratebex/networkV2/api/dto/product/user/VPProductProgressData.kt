/*
 * Parcelable watch-progress record for a product, with helpers for remaining time and for whether
 * playback has started. The duration, elapsed and percentage fields are mutable, while the watched
 * flag and the updated value are fixed at construction. updated defaults to -1.
 */
package com.bratebex.networkV2.api.dto.product.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VPProductProgressData(
    @SerializedName("watched") val isWatched: Boolean = false,
    @SerializedName("duration") var watchedDuration: Int = 0,
    @SerializedName("elapsed") var watchedElapsed: Int = 0,
    @SerializedName("elapsedPercent") var watchedPercentage: Int = 0,
    @SerializedName("updated") val updated: Long = -1
) : Parcelable {

    /**
     * Integer division truncates, e.g. duration 125500 and elapsed 5000 give 120. Dividing by 1000
     * treats the fields as milliseconds, and an elapsed value beyond the duration yields a
     * negative result.
     */
    val remainingSeconds get() = (watchedDuration - watchedElapsed) / 1_000

    fun hasElapsed() = watchedElapsed != 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean travels as 1 or 0 and is read back as true for any non-zero int. The write
        // order matches the reads in createFromParcel.
        dest.writeInt(if (isWatched) 1 else 0)
        dest.writeInt(watchedDuration)
        dest.writeInt(watchedElapsed)
        dest.writeInt(watchedPercentage)
        dest.writeLong(updated)
    }

    companion object CREATOR : Parcelable.Creator<VPProductProgressData> {

        override fun createFromParcel(parcel: Parcel): VPProductProgressData {
            val watched = parcel.readInt() != 0
            val watchedDuration = parcel.readInt()
            val watchedElapsed = parcel.readInt()
            val watchedPercentage = parcel.readInt()
            val updated = parcel.readLong()
            return VPProductProgressData(
                isWatched = watched,
                watchedDuration = watchedDuration,
                watchedElapsed = watchedElapsed,
                watchedPercentage = watchedPercentage,
                updated = updated
            )
        }

        override fun newArray(size: Int): Array<out VPProductProgressData?> {
            return arrayOfNulls(size)
        }
    }
}
