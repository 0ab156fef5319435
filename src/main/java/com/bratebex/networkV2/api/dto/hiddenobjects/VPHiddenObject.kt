/*
 * Describes one hidden object as Gson maps it from JSON keys and as it travels between Android
 * components in a Parcel. It carries a found flag, several images, screen coordinates and an
 * optional start/end cue pair. writeToParcel flattens the fields, and CREATOR rebuilds them
 * through the Parcel constructor, which reads them back in exactly the same order. Equality and
 * hashing use guid alone, so changing the mutable isFound flag never changes how an instance
 * behaves in a set or map.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network_v2.api.dto.product.VPImage

class VPHiddenObject(
    @SerializedName("isFound") var isFound: Boolean = false,
    @SerializedName("guid") val guid: String? = null,
    @SerializedName("itemName") private val itemName: String? = null,
    @SerializedName("cleanAsset") val cleanAsset: VPImage? = null,
    @SerializedName("badgeFound") val badgeFound: VPImage? = null,
    @SerializedName("badgeNotFound") val badgeNotFound: VPImage? = null,
    @SerializedName("badgeLookingFor") val badgeLookingFor: VPImage? = null,
    @SerializedName("fixiIntro") val fixiIntro: VPImage? = null,
    @SerializedName("fixiFound") val fixiFound: VPImage? = null,
    @SerializedName("backgroundFound") val backgroundFound: VPImage? = null,
    @SerializedName("coords") private val coords: List<Float>? = null,
    @SerializedName("cueStart") val cueStart: Int? = null,
    @SerializedName("cueEnd") val cueEnd: Int? = null
) : Parcelable {

    /**
     * Falls back to -1f only when coords is null; a non-null list needs at least one element here,
     * and coordY needs a second.
     */
    val coordX: Float
        get() = coords?.get(0) ?: -1f

    val coordY: Float
        get() = coords?.get(1) ?: -1f

    /**
     * Each read must match the type and position of its write in writeToParcel, because swapping
     * two lines would shift every later field. Null coords come back as null because
     * writeFloatArray(null) stores a -1 length. Null cues survive because writeValue records a
     * null marker, which as? Int keeps as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.readParcelable(VPImage::class.java.classLoader),
        parcel.createFloatArray()?.toList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Compares exact runtime classes, so a subclass instance never equals a
            // VPHiddenObject.
            other == null || VPHiddenObject::class.java != other::class.java -> false
            else -> guid == (other as VPHiddenObject).guid
        }
    }

    override fun hashCode(): Int {
        // Matches equals: two instances whose guid is null are equal and both hash to 0.
        return guid?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isFound) 1 else 0)
        parcel.writeString(guid)
        parcel.writeString(itemName)
        parcel.writeParcelable(cleanAsset, flags)
        parcel.writeParcelable(badgeFound, flags)
        parcel.writeParcelable(badgeNotFound, flags)
        parcel.writeParcelable(badgeLookingFor, flags)
        parcel.writeParcelable(fixiIntro, flags)
        parcel.writeParcelable(fixiFound, flags)
        parcel.writeParcelable(backgroundFound, flags)
        parcel.writeFloatArray(coords?.toFloatArray())
        parcel.writeValue(cueStart)
        parcel.writeValue(cueEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VPHiddenObject> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObject {
            return VPHiddenObject(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObject?> {
            return arrayOfNulls(size)
        }
    }
}
