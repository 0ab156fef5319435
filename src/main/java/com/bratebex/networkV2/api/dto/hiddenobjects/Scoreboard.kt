/*
 * Carries hidden object progress: counts of objects found and total, trophies, a season icon and
 * tutorial data, parsed by Gson and parcelled by hand. writeToParcel and
 * ParcelCreator.createFromParcel walk the fields in the same order and put a 0 or 1 flag before
 * each nullable number, list or image. The tutorial link is the one field handed to the parcel's
 * own writeParcelable and readParcelable.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.login.VPLink
import com.bratebex.network_v2.api.dto.product.VPImage

/**
 * Unlike Embedded, no parameter has a default, and showTutorial is the only non-nullable field.
 */
data class Scoreboard(
    @SerializedName("guid")
    val guid: String?,
    @SerializedName("seriesGuid")
    val seriesGuid: String?,
    @SerializedName("objectsFound")
    val objectsFound: Int?,
    @SerializedName("objectsTotal")
    val objectsTotal: Int?,
    @SerializedName("trophies")
    val trophies: List<VPHiddenObjectTrophies>?,
    @SerializedName("seasonIcon")
    val seasonIcon: VPImage?,
    @SerializedName("showTutorial")
    val showTutorial: Boolean,
    @SerializedName("tutorial")
    val tutorial: VPLink?,
    @SerializedName("seasonNumber")
    val seasonNumber: Int?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(guid)
            writeString(seriesGuid)
            // The flag separates a null count from 0: objectsFound of 3 writes 1, 3, while null
            // writes only 0.
            if (objectsFound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(objectsFound)
            }
            if (objectsTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(objectsTotal)
            }
            if (trophies == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Trophies are written as a presence flag, then a count, then each entry. The
                // reader rebuilds them with VPHiddenObjectTrophies.CREATOR into an ArrayList.
                writeInt(trophies.size)
                for (i in trophies) {
                    i.writeToParcel(out, flags)
                }
            }
            if (seasonIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                seasonIcon.writeToParcel(out, flags)
            }
            // The Boolean goes out as 1 or 0 with no presence flag, since it cannot be null.
            writeInt((if (showTutorial) 1 else 0))
            // writeParcelable records a null itself, so no flag is written here.
            writeParcelable(tutorial, flags)
            if (seasonNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(seasonNumber)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scoreboard> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Scoreboard> {
        override fun createFromParcel(parcel: Parcel): Scoreboard {
            val guid = parcel.readString()
            val seriesGuid = parcel.readString()
            var objectsFound: Int? = null
            if (parcel.readInt() != 0) {
                objectsFound = parcel.readInt()
            }
            var objectsTotal: Int? = null
            if (parcel.readInt() != 0) {
                objectsTotal = parcel.readInt()
            }
            // Trophies come back as an ArrayList, whatever List type was written.
            var trophies: ArrayList<VPHiddenObjectTrophies>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                trophies = ArrayList(size)
                for (i in 0 until size) {
                    trophies.add(VPHiddenObjectTrophies.CREATOR.createFromParcel(parcel))
                }
            }
            var seasonIcon: VPImage? = null
            if (parcel.readInt() != 0) {
                seasonIcon = VPImage.CREATOR.createFromParcel(parcel)
            }
            val showTutorial = (parcel.readInt() != 0)
            // The Scoreboard class loader is passed so that the VPLink class can be found when the
            // parcel is read back.
            val tutorial = parcel.readParcelable<VPLink>(Scoreboard::class.java.classLoader)
            var seasonNumber: Int? = null
            if (parcel.readInt() != 0) {
                seasonNumber = parcel.readInt()
            }
            // The arguments are positional and must all be given in constructor order, since the
            // class has no defaults to fall back on.
            return Scoreboard(
                guid,
                seriesGuid,
                objectsFound,
                objectsTotal,
                trophies,
                seasonIcon,
                showTutorial,
                tutorial,
                seasonNumber
            )
        }

        override fun newArray(size: Int): Array<Scoreboard?> {
            return arrayOfNulls(size)
        }
    }
}
