package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import w5.b_2

/**
 * Both fields are Strings, so reading them in the wrong order would swap title and guid with no
 * error. writeString and readString carry null through unchanged.
 */
data class VPFormat(

    @field:b_2("title")
    var title: String?,

    @field:b_2("guid")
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
