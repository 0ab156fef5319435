/*
 * Models one hidden object item read by Gson from JSON, with its name, image assets, optional
 * coordinates and cue range, and makes it Parcelable by hand. writeToParcel and
 * ParcelCreator.createFromParcel walk the fields in the same fixed order. Each nullable value goes
 * out as an int flag, 0 for null or 1 followed by the value, and the reader checks each flag
 * before reading. coordX and coordY are read from the coords list.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network_v2.api.dto.product.VPImage

/**
 * isFound is the only var, so it can change after parsing. The order of these parameters is also
 * the order in which createFromParcel passes them.
 */
data class Embedded(
    @SerializedName("isFound")
    var isFound: Boolean = false,
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("itemName")
    val itemName: String? = null,
    @SerializedName("cleanAsset")
    val cleanAsset: VPImage? = null,
    @SerializedName("badgeFound")
    val badgeFound: VPImage? = null,
    @SerializedName("badgeNotFound")
    val badgeNotFound: VPImage? = null,
    @SerializedName("badgeLookingFor")
    val badgeLookingFor: VPImage? = null,
    @SerializedName("fixiIntro")
    val fixiIntro: VPImage? = null,
    @SerializedName("fixiFound")
    val fixiFound: VPImage? = null,
    @SerializedName("backgroundFound")
    val backgroundFound: VPImage? = null,
    @SerializedName("coords")
    val coords: List<Float>? = null,
    @SerializedName("cueStart")
    val cueStart: Int? = null,
    @SerializedName("cueEnd")
    val cueEnd: Int? = null
) : Parcelable {

    /**
     * Returns the first coordinate, or -1 when coords is null. A non-null list must hold at least
     * one element, or get(0) throws.
     */
    val coordX: Float
        get() = coords?.get(0) ?: -1f

    /**
     * Works like coordX but reads index 1: coords of [0.3, 0.8] gives 0.8, and a non-null list
     * needs two elements.
     */
    val coordY: Float
        get() = coords?.get(1) ?: -1f

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries no field names, so any field added here must be written at the same
     * position where createFromParcel reads it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The Boolean goes out as an int, 1 for true and 0 for false.
            writeInt((if (isFound) 1 else 0))
            writeString(guid)
            writeString(itemName)
            // A flag of 0 means null and nothing more is written; 1 is followed by the image's own
            // fields.
            if (cleanAsset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cleanAsset.writeToParcel(out, flags)
            }
            if (badgeFound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badgeFound.writeToParcel(out, flags)
            }
            if (badgeNotFound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badgeNotFound.writeToParcel(out, flags)
            }
            if (badgeLookingFor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badgeLookingFor.writeToParcel(out, flags)
            }
            if (fixiIntro == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fixiIntro.writeToParcel(out, flags)
            }
            if (fixiFound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fixiFound.writeToParcel(out, flags)
            }
            if (backgroundFound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundFound.writeToParcel(out, flags)
            }
            if (coords == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // coords go out as flag, size, then each float: [0.25, 0.5] writes 1, 2, 0.25,
                // 0.5.
                writeInt(coords.size)
                for (i in coords) {
                    writeFloat(i)
                }
            }
            // The flag keeps a null cue apart from a cue of 0.
            if (cueStart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cueStart)
            }
            if (cueEnd == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cueEnd)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Embedded> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Embedded> {
        override fun createFromParcel(parcel: Parcel): Embedded {
            // Reads fields in exactly the order writeToParcel wrote them; a nonzero int counts as
            // present or true.
            val found = parcel.readInt() != 0
            val guid = parcel.readString()
            val itemName = parcel.readString()
            var cleanAsset: VPImage? = null
            if (parcel.readInt() != 0) {
                cleanAsset = VPImage.CREATOR.createFromParcel(parcel)
            }
            var badgeFound: VPImage? = null
            if (parcel.readInt() != 0) {
                badgeFound = VPImage.CREATOR.createFromParcel(parcel)
            }
            var badgeNotFound: VPImage? = null
            if (parcel.readInt() != 0) {
                badgeNotFound = VPImage.CREATOR.createFromParcel(parcel)
            }
            var badgeLookingFor: VPImage? = null
            if (parcel.readInt() != 0) {
                badgeLookingFor = VPImage.CREATOR.createFromParcel(parcel)
            }
            var fixiIntro: VPImage? = null
            if (parcel.readInt() != 0) {
                fixiIntro = VPImage.CREATOR.createFromParcel(parcel)
            }
            var fixiFound: VPImage? = null
            if (parcel.readInt() != 0) {
                fixiFound = VPImage.CREATOR.createFromParcel(parcel)
            }
            var backgroundFound: VPImage? = null
            if (parcel.readInt() != 0) {
                backgroundFound = VPImage.CREATOR.createFromParcel(parcel)
            }
            var coords: ArrayList<Float>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is sized from the written count before the floats are read back.
                coords = ArrayList(size)
                for (i in 0 until size) {
                    coords.add(parcel.readFloat())
                }
            }
            var cueStart: Int? = null
            if (parcel.readInt() != 0) {
                cueStart = parcel.readInt()
            }
            var cueEnd: Int? = null
            if (parcel.readInt() != 0) {
                cueEnd = parcel.readInt()
            }
            // The arguments are positional and must follow the constructor's parameter order.
            return Embedded(
                found,
                guid,
                itemName,
                cleanAsset,
                badgeFound,
                badgeNotFound,
                badgeLookingFor,
                fixiIntro,
                fixiFound,
                backgroundFound,
                coords,
                cueStart,
                cueEnd
            )
        }

        override fun newArray(size: Int): Array<Embedded?> {
            return arrayOfNulls(size)
        }
    }
}
