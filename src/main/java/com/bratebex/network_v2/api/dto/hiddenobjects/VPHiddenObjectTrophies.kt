/*
 * Carries one hidden-object trophy, parsed by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes icon, count and name in that order, and the Parcel constructor
 * must read them back in the same order. Equality and hashing use only the icon.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable

import com.bratebex.network_v2.api.dto.product.VPImage

import com.google.gson.annotations.SerializedName
class VPHiddenObjectTrophies(
    @SerializedName("icon") val trophyImage: VPImage?,
    @SerializedName("objectsRequired") val objectsRequired: Int?,
    @SerializedName("trophyName") val trophyName: String?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this one.
        if (other == null || VPHiddenObjectTrophies::class.java != other::class.java) return false

        val trophies: VPHiddenObjectTrophies = other as VPHiddenObjectTrophies
        // Two trophies with the same icon are equal even when their names or required counts
        // differ.
        return if (trophyImage != null) trophyImage == trophies.trophyImage else trophies.trophyImage == null
    }

    override fun hashCode(): Int {
        return trophyImage?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(trophyImage, flags)
        // writeValue keeps a null count apart from zero, and the reading constructor's as? Int
        // turns it back into null.
        dest.writeValue(objectsRequired)
        dest.writeString(trophyName)
    }

    companion object CREATOR : Parcelable.Creator<VPHiddenObjectTrophies> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObjectTrophies {
            return VPHiddenObjectTrophies(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObjectTrophies?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )
}
