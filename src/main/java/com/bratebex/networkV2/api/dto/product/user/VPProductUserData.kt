/*
 * Per-user state for a product: access flags, starred and recommended flags, watch progress,
 * continue-watching data and a rating. The two nested objects are written inline into the same
 * Parcel rather than as tagged parcelables. So createFromParcel must read the four flags, then the
 * progress fields, then the continue-watching strings, then the rating, in exactly that order.
 */
package com.bratebex.networkV2.api.dto.product.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VPProductUserData(
    @SerializedName("entitled") var isEntitled: Boolean = false,
    @SerializedName("rented") var isRented: Boolean = false,
    @SerializedName("starred") var isStarred: Boolean = false,
    @SerializedName("recommended") val isRecommended: Boolean = false,
    @SerializedName("progress") val productProgressData: VPProductProgressData = VPProductProgressData(),
    @SerializedName("continueWatching") val productContinueWatchingData: VPProductContinueWatchingData = VPProductContinueWatchingData(),
    @SerializedName("userRating") val userRating: String? = null
) : Parcelable {

    /**
     * Changes this instance in place. Because isRented is a var, hasAccess returns true afterwards
     * without a new copy being built.
     */
    fun markRented() {
        isRented = true
    }

    /** An entitlement or a rental gives the user access to the product. */
    fun hasAccess(): Boolean = isEntitled || isRented


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEntitled) 1 else 0)
        dest.writeInt(if (isRented) 1 else 0)
        dest.writeInt(if (isStarred) 1 else 0)
        dest.writeInt(if (isRecommended) 1 else 0)
        // Calling the nested writeToParcel directly writes no class header, which is why the
        // reader calls the nested CREATORs directly instead of readParcelable.
        productProgressData.writeToParcel(dest, flags)
        productContinueWatchingData.writeToParcel(dest, flags)
        dest.writeString(userRating)
    }

    companion object CREATOR : Parcelable.Creator<VPProductUserData> {

        override fun createFromParcel(parcel: Parcel): VPProductUserData {
            val entitled = parcel.readInt() != 0
            val rented = parcel.readInt() != 0
            val starred = parcel.readInt() != 0
            val recommended = parcel.readInt() != 0
            val productProgressData = VPProductProgressData.createFromParcel(parcel)
            val productContinueWatchingData = VPProductContinueWatchingData.createFromParcel(parcel)
            val userRating = parcel.readString()

            // The arguments are positional and must follow the constructor order, which matches
            // the read order above.
            return VPProductUserData(
                entitled,
                rented,
                starred,
                recommended,
                productProgressData,
                productContinueWatchingData,
                userRating
            )
        }

        override fun newArray(size: Int): Array<out VPProductUserData?> {
            return arrayOfNulls(size)
        }
    }
}
