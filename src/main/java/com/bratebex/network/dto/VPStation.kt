/*
 * Wraps an optional VPImages block for a station, filled by Gson and passed through Parcels.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPStation(

    @field:SerializedName(value = "images")
    private val images: VPImages?

) : Parcelable {

    constructor() : this(null)

    /**
     * A leading 1 means a VPImages follows in the stream. A leading 0 means there is none, and
     * nothing more is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else VPImages.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        images?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VPStation> {
        override fun createFromParcel(parcel: Parcel) = VPStation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<VPStation?>(size)
    }
}
