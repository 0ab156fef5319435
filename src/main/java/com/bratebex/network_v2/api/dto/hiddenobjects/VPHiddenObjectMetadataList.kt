/*
 * Wraps a guid and the JSON "scoreboard" array of metadata entries. It is parcelled as the guid
 * followed by a typed list, so each entry goes through VPHiddenObjectMetadata's own writeToParcel
 * and is rebuilt by its CREATOR. Equality and hashCode ignore the list entirely: two lists with
 * the same guid but different entries are equal.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VPHiddenObjectMetadataList(
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("scoreboard")
    var hiddenObjectMetadatas: ArrayList<VPHiddenObjectMetadata>? = null
) : Parcelable {
    /**
     * Reads back in the order writeToParcel wrote: guid first, then the list. A null list that was
     * written comes back as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(VPHiddenObjectMetadata.CREATOR)
    )

    /**
     * Equality compares guid only, with two null guids treated as equal, which matches hashCode
     * giving 0 for null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null || other.javaClass != VPHiddenObjectMetadataList::class.java) return false
        other as VPHiddenObjectMetadataList
        return if (guid != null) guid == other.guid else other.guid == null
    }

    override fun hashCode(): Int {
        return guid?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeTypedList(hiddenObjectMetadatas)
    }

    companion object CREATOR : Parcelable.Creator<VPHiddenObjectMetadataList> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObjectMetadataList {
            return VPHiddenObjectMetadataList(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObjectMetadataList?> {
            return arrayOfNulls(size)
        }
    }
}
