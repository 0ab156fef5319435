/*
 * Holds a refresh interval and a list of TechNotification records, and writes both into an Android
 * Parcel by hand. writeToParcel and Creator.createFromParcel must follow the same field order: a
 * presence flag, the optional long, a count, then each notification's own fields in turn.
 */
package com.bratebex.network.features.evbevia.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EvbeViaResponse(
    val refreshIntervalInSeconds: Long?,
    val notifications: List<TechNotification>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable long: presence flag followed by the value
        val refreshIntervalInSeconds = refreshIntervalInSeconds
        if (refreshIntervalInSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(refreshIntervalInSeconds)
        }
        // Each notification is written inline with no per-item marker, so the reader relies on
        // this count to know how many records follow. For example, a null interval with two
        // notifications writes 0, then 2, then two records.
        out.writeInt(notifications.size)
        for (notification in notifications) {
            notification.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<EvbeViaResponse> {
        override fun createFromParcel(parcel: Parcel): EvbeViaResponse {
            val refreshIntervalInSeconds = if (parcel.readInt() == 0) null else parcel.readLong()
            val size = parcel.readInt()
            val notifications = ArrayList<TechNotification>(size)
            for (i in 0 until size) {
                notifications.add(TechNotification.CREATOR.createFromParcel(parcel))
            }
            return EvbeViaResponse(refreshIntervalInSeconds, notifications)
        }

        override fun newArray(size: Int): Array<EvbeViaResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvbeViaResponse> = Creator()
    }
}
