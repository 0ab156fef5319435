/*
 * Wraps a single cast-connection flag as a Parcelable, writing connected as 1 or 0 and decoding
 * any nonzero Int as true through CastDataCreator.
 */
package com.bratebex.android.player.session.cast

import android.os.Parcel
import android.os.Parcelable

data class CastData(val connected: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (connected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CastData?> = CastDataCreator()
    }

    class CastDataCreator : Parcelable.Creator<CastData?> {
        override fun createFromParcel(parcel: Parcel): CastData {
            return parcel.run {
                // The parcel supplies the flag, so the default of false applies only to direct
                // construction.
                CastData(
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CastData?> {
            return arrayOfNulls(size)
        }
    }
}
