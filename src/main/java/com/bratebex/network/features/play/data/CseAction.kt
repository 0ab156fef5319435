/*
 * Holds a CSE action type and an integer value. Gson reads them from the JSON keys "key" and
 * "value", and Android Parcels carry them between components. writeToParcel writes a presence
 * flag, then the constant name only when a type is present, then the value. Creator reads these
 * fields back in the same order, so the two must change together.
 */
package com.bratebex.network.features.play.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class CseAction(
    @SerializedName(value = "key")
    var actionType: CseActionType? = null,
    @SerializedName(value = "value")
    var value: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (actionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionType?.name?.let { dest.writeString(it) }
        }
        dest.writeInt(value)
    }

    class Creator : Parcelable.Creator<CseAction> {
        override fun createFromParcel(parcel: Parcel): CseAction {
            // A flag of 0 yields a null type. Otherwise valueOf throws if the parcel holds a name
            // that is not a CseActionType constant.
            return CseAction(
                if (parcel.readInt() == 0) null else CseActionType.valueOf(parcel.readString()!!),
                value = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CseAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CseAction> = Creator()
    }
}
