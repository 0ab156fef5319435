package com.bratebex.network.features.inbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One "cta" entry of a user notification: type says what the button does, value is its target
 * (a link or page), title its label; body and subject fill a share.
 */
data class CallToActionItem(
    @SerializedName("id")
    val id: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("body")
    val body: String?,

    @SerializedName("subject")
    val subject: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallToActionItem> = Creator()
    }

    private class Creator : Parcelable.Creator<CallToActionItem> {
        override fun createFromParcel(parcel: Parcel): CallToActionItem = parcel.run {
            CallToActionItem(readString(), readString(), readString(), readString() ?: "", readString(), readString())
        }

        override fun newArray(size: Int): Array<CallToActionItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(value)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(subject)
    }
}
