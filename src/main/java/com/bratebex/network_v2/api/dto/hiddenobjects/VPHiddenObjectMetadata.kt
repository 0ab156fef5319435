/*
 * Holds one progress entry read from JSON by Gson: found and total counts, a trophies list, a
 * season icon, tutorial flag and link, and season number. It is Parcelable, so the parcel
 * constructor and writeToParcel must keep the same field order, and any field added to one must be
 * added to the other at the matching position. Identity depends on guid alone, so entries with
 * different counts but the same guid are equal and hash alike.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.login.VPLink
import com.bratebex.network_v2.api.dto.product.VPImage

class VPHiddenObjectMetadata(
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("seriesGuid")
    var seriesGuid: String? = null,
    @SerializedName("objectsFound")
    var objectsFound: Int? = null,
    @SerializedName("objectsTotal")
    var objectsTotal: Int? = null,
    @SerializedName("trophies")
    var trophies: ArrayList<VPHiddenObjectTrophies>? = null,
    @SerializedName("seasonIcon")
    var seasonIcon: VPImage? = null,
    @SerializedName("showTutorial")
    var showTutorial: Boolean = false,
    @SerializedName("tutorial")
    var tutorial: VPLink? = null,
    @SerializedName("seasonNumber")
    var seasonNumber: Int? = null
) : Parcelable {
    /**
     * The trophies list is rebuilt with VPHiddenObjectTrophies.CREATOR to match writeTypedList,
     * giving null back when a null list was written. The Int fields use readValue, so an unknown
     * count stays null rather than becoming 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(VPHiddenObjectTrophies.CREATOR),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(VPLink::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * An exact class match is required, and a null guid equals only another null guid.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null || other.javaClass != VPHiddenObjectMetadata::class.java) return false
        other as VPHiddenObjectMetadata
        return if (guid != null) guid == other.guid else other.guid == null
    }

    override fun hashCode(): Int {
        return guid?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each trophy through its own writeToParcel via writeTypedList. The tutorial flag goes
     * out as a byte, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(seriesGuid)
        parcel.writeValue(objectsFound)
        parcel.writeValue(objectsTotal)
        parcel.writeTypedList(trophies)
        parcel.writeParcelable(seasonIcon, flags)
        parcel.writeByte(if (showTutorial) 1 else 0)
        parcel.writeParcelable(tutorial, flags)
        parcel.writeValue(seasonNumber)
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
