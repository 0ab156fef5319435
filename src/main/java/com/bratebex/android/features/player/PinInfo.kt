/*
 * Pairs a PIN link with an optional PIN code and parcels them as two strings in this order.
 */
package com.bratebex.android.features.player

import android.os.Parcel
import android.os.Parcelable

public data class PinInfo public constructor(
    public val pinLink: String,
    public var pinCode: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pinLink)
        dest.writeString(pinCode)
    }

    public companion object CREATOR : Parcelable.Creator<PinInfo> {
        /**
         * pinLink is read with !!, so a parcel holding null for it throws here.
         */
        override fun createFromParcel(parcel: Parcel): PinInfo = PinInfo(
            pinLink = parcel.readString()!!,
            pinCode = parcel.readString()
        )

        override fun newArray(size: Int): Array<PinInfo?> = arrayOfNulls(size)
    }
}
