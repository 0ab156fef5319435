/*
 * Holds one favorite entry that can be serialized with kotlinx.serialization and also passed
 * through an Android Parcel by a hand-written creator. writeToParcel and Creator.createFromParcel
 * must use the same field order: id, url, portrait URL, landscape URL, position, then the
 * selection flag.
 */
package com.bratebex.network.features.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Favorite(
    val id: String,
    @Deprecated("Deprecated field")
    val url: String? = null,
    val portraitImageUrl: String? = null,
    val landscapeImageUrl: String? = null,
    val position: Int,
    var isSelected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = Creator()
    }

    class Creator : Parcelable.Creator<Favorite> {
        override fun createFromParcel(parcel: Parcel): Favorite {
            // Reads values in the exact order writeToParcel wrote them. The id is forced non-null,
            // so a null string in that slot throws here.
            return Favorite(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(portraitImageUrl)
        dest.writeString(landscapeImageUrl)
        dest.writeInt(position)
        // The flag is stored as an int and read back as true for any nonzero value.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
