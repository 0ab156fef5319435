/*
 * Holds a rating, a vote count and a URL as nullable strings, and passes them through a Parcel.
 * writeToParcel and createFromParcel must keep the same order (rating, votes, url), because Parcel
 * fields carry no names. Nulls pass through, since writeString and readString accept null.
 */
package com.bratebex.android.vc2.model.rating

import android.os.Parcel
import android.os.Parcelable

data class VPImdb(val rating: String? = null,
                  val votes: String? = null,
                  val url: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rating)
        dest.writeString(votes)
        dest.writeString(url)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<VPImdb> = object : Parcelable.Creator<VPImdb> {
            override fun newArray(size: Int): Array<VPImdb?> { return arrayOfNulls(size) }

            override fun createFromParcel(source: Parcel): VPImdb {
                return VPImdb(
                        source.readString(),
                        source.readString(),
                        source.readString())
            }
        }
    }
}
