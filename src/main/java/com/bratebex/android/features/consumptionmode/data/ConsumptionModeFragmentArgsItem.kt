/*
 * Holds the title, description and my-list flag passed to the consumption-mode dialog, and is both
 * serializable and parcelable by hand. writeToParcel writes the three fields in a fixed order and
 * CREATOR reads them back in that same order, so any field change must update both together.
 */
package com.bratebex.android.features.consumptionmode.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ConsumptionModeFragmentArgsItem(
    val title: String,
    val description: String,
    val addedToMyList: Boolean
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // The flag is sent as an int, with true as 1 and false as 0, and on reading any nonzero
        // value becomes true.
        dest.writeInt(if (addedToMyList) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<ConsumptionModeFragmentArgsItem> = object : android.os.Parcelable.Creator<ConsumptionModeFragmentArgsItem> {
            override fun createFromParcel(parcel: android.os.Parcel): ConsumptionModeFragmentArgsItem {
                return ConsumptionModeFragmentArgsItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ConsumptionModeFragmentArgsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
