package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import w5.b_2

data class VPContinueWatchingSeries(
    @field:b_2("product")
    val product: VPProduct? = null,

    @field:b_2("continueWatchingType")
    val continueWatchingSeriesType: ContinueWatchingSeriesType? = null,
) : Parcelable {
    enum class ContinueWatchingSeriesType {

        @b_2("ONGOING")
        ONGOING,

        @b_2("NEXT")
        NEXT,

        @b_2("LATEST")
        LATEST,

        @b_2("NEW")
        NEW

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Product is read first and the type second, matching writeToParcel. Each sits behind a 0/1
     * presence flag. valueOf needs the exact constant name and throws on an unknown one.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else VPProduct.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else ContinueWatchingSeriesType.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // product is a val, so the null check smart-casts it and no ?. is needed here.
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
