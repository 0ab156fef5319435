/*
 * Holds two flags for a user, starred and recommended, which Gson fills from the JSON keys of the
 * same names, and lets the object pass between Android components as a Parcelable. In parcel form
 * it is two ints, starred then recommended, and the nested creator rebuilds the object by reading
 * them back in that order.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import com.google.gson.annotations.SerializedName

class VPUser(
        @SerializedName("starred") var starred: kotlin.Boolean = false,
        @SerializedName("recommended") private var recommended: kotlin.Boolean = false) : android.os.Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPUser) return false

        if (starred != other.starred) return false
        if (recommended != other.recommended) return false

        return true
    }

    override fun hashCode(): Int {
        var result = starred.hashCode()
        result = 31 * result + recommended.hashCode()

        return result
    }

    override fun toString(): String {
        return "VPUser(isStarred=$starred, isRecommended=$recommended)"
    }

    /**
     * Each flag is written as 1 or 0, and the creator treats any nonzero int as true, so these two
     * writes must stay in constructor order.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(if (starred) 1 else 0)
        dest.writeInt(if (recommended) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<VPUser> = VPUserCreator()
    }

    class VPUserCreator : android.os.Parcelable.Creator<VPUser> {
        override fun createFromParcel(parcel: android.os.Parcel) = VPUser(parcel.readInt() != 0, parcel.readInt() != 0)
        override fun newArray(size: Int) = kotlin.arrayOfNulls<VPUser>(size)
    }
}
