/*
 * Carries a format's title and guid from JSON and parcels both as bare strings, title then guid;
 * the constructor reads them back in the same order.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
/**
 * Neither property has a default, so no no-argument constructor is generated; title can be
 * reassigned, while guid is read-only.
 */
data class VPFormat(

    @field:SerializedName("title")
    var title: String?,

    @field:SerializedName("guid")
    val guid: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(guid)
    }

    companion object CREATOR : Parcelable.Creator<VPFormat> {
        override fun createFromParcel(parcel: Parcel): VPFormat {
            return VPFormat(parcel)
        }

        override fun newArray(size: Int): Array<VPFormat?> {
            return arrayOfNulls(size)
        }
    }
}
