/*
 * Wraps the scoreboard, a list of VPHiddenObjectMetadata entries read from the JSON key
 * "scoreboard", together with a guid that alone decides equality and hashing. Parceling writes the
 * guid and then the list, and the Parcel constructor reads them back in that order. It rebuilds
 * each entry through VPHiddenObjectMetadata's CREATOR.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class VPHiddenObjectMetadataList(
    @SerializedName("guid") private val guid: String? = null,
    @SerializedName("scoreboard") val hiddenObjectMetadatas: ArrayList<VPHiddenObjectMetadata>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(VPHiddenObjectMetadata)
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || VPHiddenObjectMetadataList::class.java != other::class.java -> false
            else -> guid == (other as VPHiddenObjectMetadataList).guid
        }
    }

    override fun hashCode(): Int {
        return guid?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        // A null list is written as a -1 length and read back as null, while an empty list comes
        // back empty.
        parcel.writeTypedList(hiddenObjectMetadatas)
    }

    override fun describeContents(): Int {
        return 0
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
