/*
 * Holds rating data for a title, with every field a nullable string and no defaults, so all four
 * must be passed. Parceling writes id, rating, votes and url in that order, and the creator reads
 * them back positionally.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
@Suppress("ParcelCreator")
data class Imdb(
    @SerializedName("id")
    private val id: String?,
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("votes")
    val votes: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id is private, so it is reachable only through this round trip and the generated
        // data-class members.
        dest.writeString(id)
        dest.writeString(rating)
        dest.writeString(votes)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<Imdb> {
            override fun createFromParcel(parcel: Parcel): Imdb {
                return Imdb(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Imdb?> {
                return arrayOfNulls(size)
            }
        }
    }
}
