/*
 * Pairs a required title with an optional tagId from JSON, and copies both through a Parcel as two
 * strings, title first.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class GenreLink(
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "tagId")
    val tagId: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tagId)
    }

    companion object CREATOR : Parcelable.Creator<GenreLink> {
        /**
         * title is non-null, so the !! expects a parcel written by writeToParcel, and a null read
         * here throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): GenreLink = GenreLink(parcel.readString()!!, parcel.readString())
        override fun newArray(size: Int): Array<GenreLink?> = arrayOfNulls(size)
    }
}
