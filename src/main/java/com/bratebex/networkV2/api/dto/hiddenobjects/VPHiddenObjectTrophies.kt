/*
 * Describes one trophy: its icon, how many objects must be found to earn it, and its name. It is
 * parceled in the order icon, count, name and rebuilt by CREATOR, which VPHiddenObjectMetadata
 * uses to restore its trophies list.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network_v2.api.dto.product.VPImage

class VPHiddenObjectTrophies(
    @SerializedName("icon") val trophyImage: VPImage?,
    @SerializedName("objectsRequired") val objectsRequired: Int?,
    @SerializedName("trophyName") private val trophyName: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Equality and hashCode depend only on trophyImage. Two trophies with the same icon
            // but different names or counts are therefore equal, and two trophies with null icons
            // are equal too.
            other == null || VPHiddenObjectTrophies::class.java != other::class.java -> false
            else -> trophyImage == (other as VPHiddenObjectTrophies).trophyImage
        }
    }

    override fun hashCode(): Int {
        return trophyImage?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(trophyImage, flags)
        parcel.writeValue(objectsRequired)
        parcel.writeString(trophyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VPHiddenObjectTrophies> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObjectTrophies {
            return VPHiddenObjectTrophies(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObjectTrophies?> {
            return arrayOfNulls(size)
        }
    }
}
