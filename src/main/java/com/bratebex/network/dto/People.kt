/*
 * Groups the credit lists for a title: actors, directors, creators and participants. Each list is
 * optional and defaults to null. The four lists are parceled in declaration order and rebuilt in
 * the same order as ArrayLists.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
@Suppress("ParcelCreator")
data class People(
    @SerializedName("actors")
    val actors: List<String>? = null,
    @SerializedName("directors")
    val directors: List<String>? = null,
    @SerializedName("creators")
    val creators: List<String>? = null,
    @SerializedName("participants")
    val participants: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written with length -1 and read back as null, so "absent" and "empty"
        // stay distinct after unparceling.
        dest.writeStringList(actors)
        dest.writeStringList(directors)
        dest.writeStringList(creators)
        dest.writeStringList(participants)
    }

    companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<People> {
            override fun createFromParcel(parcel: Parcel): People {
                return People(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<People?> {
                return arrayOfNulls(size)
            }
        }
    }
}
