/*
 * Holds a Gson-mapped link with an optional href and a templated flag, and makes it Parcelable by
 * hand. Creator reads the fields back in the order writeToParcel writes them, href first and then
 * the flag, so the two must change together.
 */
package com.bratebex.network.features.household

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HouseholdLink(
    @field:SerializedName("href")
    val href: String? = null,
    @field:SerializedName("templated")
    val templated: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.href)
        // The flag is written as 1 or 0, and when read back any nonzero int becomes true.
        dest.writeInt(if (this.templated) 1 else 0)
    }

    class Creator : Parcelable.Creator<HouseholdLink> {
        override fun createFromParcel(parcel: Parcel): HouseholdLink {
            return HouseholdLink(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HouseholdLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HouseholdLink>

        init {
            CREATOR = Creator()
        }
    }
}
