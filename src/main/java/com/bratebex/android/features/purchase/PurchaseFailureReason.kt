/*
 * Carries a purchase failure's title, optional description and optional AuthorizationError so it
 * can be written to and read back from a Parcel. writeToParcel and createFromParcel must keep the
 * same field order, because the Parcel holds the values with no keys.
 */
package com.bratebex.android.features.purchase

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.features.play.data.AuthorizationError

data class PurchaseFailureReason(
        val title: String,
        val description: String? = null,
        var purchaseErrorCode: AuthorizationError? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        // A leading 0 marks a missing error code, 1 is followed by its name
        if (purchaseErrorCode == null) writeInt(0) else {
            writeInt(1)
            writeString(purchaseErrorCode?.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PurchaseFailureReason> {
        override fun createFromParcel(parcel: Parcel): PurchaseFailureReason {
            return PurchaseFailureReason(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AuthorizationError.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PurchaseFailureReason?> {
            return arrayOfNulls(size)
        }
    }
}
