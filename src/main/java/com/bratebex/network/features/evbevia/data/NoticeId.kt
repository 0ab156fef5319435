/*
 * Lists notice identifiers, using Gson's SerializedName for JSON and the constant's Kotlin name
 * for parcels.
 */
package com.bratebex.network.features.evbevia.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class NoticeId : Parcelable {
    @SerializedName("reconnect")
    RECONNECT,

    @SerializedName("ccExpired")
    CC_EXPIRED,

    @SerializedName("ccExpiring")
    CC_EXPIRING;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    class Creator : Parcelable.Creator<NoticeId> {
        // valueOf throws IllegalArgumentException when the string matches no constant, so renaming
        // a constant stops parcels written under the old name from being read.
        override fun createFromParcel(parcel: Parcel): NoticeId = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<NoticeId?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeId> = Creator()
    }
}
