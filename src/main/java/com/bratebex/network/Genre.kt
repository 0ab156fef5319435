package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Genre class represents a genre in an application. It holds information
 * about the title, tag ID, and href of the genre.
 *
 * This class implements [Parcelable], allowing instances of this class to be
 * passed between Android components.
 */
class Genre(
    @SerializedName("title")
    val title: String,
    @SerializedName("tagId")
    val tagId: String,
    @SerializedName("href")
    val href: String
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Genre) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (tagId != other.tagId) {
            return false
        }
        if (href != other.href) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: hashes 1, 2 and 3 give (1 × 31 + 2) × 31 + 3 = 1026.
        val result = (title.hashCode() * 31 + tagId.hashCode()) * 31
        return result + href.hashCode()
    }

    override fun toString() = "Genre(title=$title, tagId=$tagId, href=$href)"

    /**
     * Three strings in fixed order, which the creator reads back identically. Reordering one side
     * swaps fields silently.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(tagId)
        dest.writeString(href)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<Genre> = GenreCreator()
    }

    internal class GenreCreator : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<Genre?>(size)
    }
}
