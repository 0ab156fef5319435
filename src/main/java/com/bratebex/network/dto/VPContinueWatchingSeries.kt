/*
 * Pairs an optional product with an optional series continue-watching type, both parsed from JSON.
 * They are parcelled as two flagged entries: first the product through its own CREATOR, then the
 * type by its enum name.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
/**
 * The JSON key is continueWatchingType even though the property is named
 * continueWatchingSeriesType, so renaming the property does not change what Gson reads.
 */
data class VPContinueWatchingSeries(
    @field:SerializedName("product")
    val product: VPProduct? = null,

    @field:SerializedName("continueWatchingType")
    val continueWatchingSeriesType: ContinueWatchingSeriesType? = null,
) : Parcelable {
    enum class ContinueWatchingSeriesType {

        @SerializedName("ONGOING")
        ONGOING,

        @SerializedName("NEXT")
        NEXT,

        @SerializedName("LATEST")
        LATEST,

        @SerializedName("NEW")
        NEW

    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else VPProduct.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else ContinueWatchingSeriesType.valueOf(parcel.readString()!!),
    )

    /**
     * Order must match the constructor: the product flag and fields come first, the type flag and
     * name second. With product null and type NEXT, the parcel holds 0, 1, "NEXT".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }

        if (continueWatchingSeriesType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(continueWatchingSeriesType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<VPContinueWatchingSeries> {
        override fun createFromParcel(parcel: Parcel): VPContinueWatchingSeries {
            return VPContinueWatchingSeries(parcel)
        }

        override fun newArray(size: Int): Array<VPContinueWatchingSeries?> {
            return arrayOfNulls(size)
        }
    }

}
