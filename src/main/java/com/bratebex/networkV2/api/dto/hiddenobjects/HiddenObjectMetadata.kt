/*
 * Holds a guid and a list of Scoreboard entries parsed by Gson, and parcels them by hand. The JSON
 * key scoreboard maps to the metadata property.
 */
package com.bratebex.networkV2.api.dto.hiddenobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HiddenObjectMetadata(
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("scoreboard")
    val metadata: ArrayList<Scoreboard>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the guid, then a presence flag. When the list exists, its size follows and each
     * Scoreboard writes itself in turn.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(guid)
            if (metadata == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(metadata.size)
                for (i in metadata) {
                    i.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HiddenObjectMetadata> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<HiddenObjectMetadata> {
        override fun createFromParcel(parcel: Parcel): HiddenObjectMetadata {
            val guid = parcel.readString()
            var scoreboard: ArrayList<Scoreboard>? = null
            // A flag of 0 leaves the list null. Otherwise the stored size tells how many
            // Scoreboard entries to read, so an empty list comes back empty, not null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                scoreboard = ArrayList(size)
                for (i in 0 until size) {
                    scoreboard.add(Scoreboard.CREATOR.createFromParcel(parcel))
                }
            }
            return HiddenObjectMetadata(guid, scoreboard)
        }

        override fun newArray(size: Int): Array<HiddenObjectMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
