/*
 * Carries one season's hidden-object progress: found and total counts, a list of trophies, a
 * season icon, a tutorial flag and link, and the season number. Gson reads it from JSON, and it is
 * passed through Parcels. The Parcel constructor reads fields in the order writeToParcel writes
 * them, and it hands the trophy list to VPHiddenObjectTrophies' own CREATOR. Instances compare and
 * hash by guid only.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.login.VPLink
import com.bratebex.network_v2.api.dto.product.VPImage
import java.util.ArrayList

class VPHiddenObjectMetadata(
    @SerializedName("guid") private val guid: String? = null,
    @SerializedName("seriesGuid") private val seriesGuid: String? = null,
    @SerializedName("objectsFound") val objectsFound: Int? = null,
    @SerializedName("objectsTotal") val objectsTotal: Int? = null,
    @SerializedName("trophies") val trophies: ArrayList<VPHiddenObjectTrophies>? = null,
    @SerializedName("seasonIcon") val seasonIcon: VPImage? = null,
    @SerializedName("showTutorial") val showTutorial: Boolean = false,
    @SerializedName("tutorial") val tutorial: VPLink? = null,
    @SerializedName("seasonNumber") val seasonNumber: Int? = null
) : Parcelable {

    /**
     * Field order here mirrors writeToParcel exactly. createTypedArrayList returns null when
     * writeTypedList was given null, so a missing trophies list stays null rather than becoming
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(VPHiddenObjectTrophies),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(VPLink::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Only guid is compared after the exact class check, so two snapshots of the same guid
            // with different objectsFound counts are equal.
            other == null || VPHiddenObjectMetadata::class.java != other::class.java -> false
            else -> guid == (other as VPHiddenObjectMetadata).guid
        }
    }

    override fun hashCode(): Int {
        return guid?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(seriesGuid)
        parcel.writeValue(objectsFound)
        parcel.writeValue(objectsTotal)
        parcel.writeTypedList(trophies)
        parcel.writeParcelable(seasonIcon, flags)
        // The Boolean is stored as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        parcel.writeByte(if (showTutorial) 1 else 0)
        parcel.writeParcelable(tutorial, flags)
        parcel.writeValue(seasonNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VPHiddenObjectMetadata> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObjectMetadata {
            return VPHiddenObjectMetadata(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObjectMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
