/*
 * Describes a title's rental, purchase and sport flags with its price strings, and moves them
 * through a Parcel field by field. createFromParcel must read in exactly the order writeToParcel
 * writes.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPPlanInfo(
    @SerializedName("isRental") val isRental: Boolean = false,
    @SerializedName("isPurchase") val isPurchase: Boolean = false,
    @SerializedName("isTvodSport") val isTvodSport: Boolean = false,
    @SerializedName("price") val price: String? = null,
    @SerializedName("nonCampaignPrice") val nonCampaignPrice: String? = null,
    @SerializedName("discountPercentage") val discountPercentage: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go into the parcel as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (isRental) 1 else 0)
        parcel.writeInt(if (isPurchase) 1 else 0)
        parcel.writeInt(if (isTvodSport) 1 else 0)
        // The price strings stay nullable: writeString records a null and readString gives it back
        // as null, so no presence flag is needed.
        parcel.writeString(price)
        parcel.writeString(nonCampaignPrice)
        parcel.writeString(discountPercentage)
    }

    companion object CREATOR : Parcelable.Creator<VPPlanInfo> {
        override fun createFromParcel(parcel: Parcel): VPPlanInfo {
            // The three int reads map to isRental, isPurchase and isTvodSport by position alone,
            // so swapping two writes would swap those flags without any error.
            return VPPlanInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VPPlanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
