/*
 * Carries a value/key string pair from JSON and parcels both strings in declaration order.
 * createFromParcel reads them back positionally, so the private key survives the round trip.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
@Suppress("ParcelCreator")
data class CommentatorLocationData(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("key")
    private val key: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Either string may be null; writeString and readString carry null through unchanged.
        dest.writeString(value)
        dest.writeString(key)
    }

    companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<CommentatorLocationData> {
            override fun createFromParcel(parcel: Parcel): CommentatorLocationData {
                return CommentatorLocationData(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CommentatorLocationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
