/*
 * Holds one hidden object as read from JSON by Gson and passed between Android components as a
 * Parcelable. Alongside its found flag, guid and name, it carries seven VPImage fields, a
 * coordinate list and two cue values. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Equality and hashing depend only on guid, so two copies with
 * different found states still count as the same object.
 */
package com.bratebex.network_v2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network_v2.api.dto.product.VPImage

class VPHiddenObject(
    @SerializedName("isFound")
    var isFound: Boolean = false,
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("itemName")
    var itemName: String? = null,
    @SerializedName("cleanAsset")
    var cleanAsset: VPImage? = null,
    @SerializedName("badgeFound")
    var badgeFound: VPImage? = null,
    @SerializedName("badgeNotFound")
    var badgeNotFound: VPImage? = null,
    @SerializedName("badgeLookingFor")
    var badgeLookingFor: VPImage? = null,
    @SerializedName("fixiIntro")
    var fixiIntro: VPImage? = null,
    @SerializedName("fixiFound")
    var fixiFound: VPImage? = null,
    @SerializedName("backgroundFound")
    var backgroundFound: VPImage? = null,
    @SerializedName("coords")
    var coords: List<Float>? = null,
    @SerializedName("cueStart")
    var cueStart: Int? = null,
    @SerializedName("cueEnd")
    var cueEnd: Int? = null
) : Parcelable {

    /**
     * Each read mirrors a write in writeToParcel at the same position, so reordering either side
     * shifts every later field. The found flag comes back true for any nonzero byte. A null float
     * array becomes a null coords list. The cue values use readValue, so null stays null rather
     * than becoming 0.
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

    /**
     * Index 0 is x and index 1 is y, and -1f is returned when coords is null; for example, coords
     * [120.5, 48.0] gives x 120.5 and y 48.0.
     */
    fun getXCoord(): Float = coords?.get(0) ?: -1f
    fun getYCoord(): Float = coords?.get(1) ?: -1f

    /**
     * Only an exact class match can be equal, and two objects whose guids are both null count as
     * equal, which agrees with hashCode returning 0 for a null guid.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other == null || other.javaClass != VPHiddenObject::class.java) return false
        other as VPHiddenObject
        return if (guid != null) guid == other.guid else other.guid == null
    }

    override fun hashCode(): Int {
        return guid?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a boolean as byte 1 or 0 and the coords as a float array, or as a null array when
     * coords is null. It uses writeValue for the nullable Ints so that the constructor's readValue
     * can tell null from a number.
     */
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

    /**
     * The Parcelable runtime finds this companion by its CREATOR name, and newArray only allocates
     * null slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VPHiddenObject> {
        override fun createFromParcel(parcel: Parcel): VPHiddenObject {
            return VPHiddenObject(parcel)
        }

        override fun newArray(size: Int): Array<VPHiddenObject?> {
            return arrayOfNulls(size)
        }
    }
}
