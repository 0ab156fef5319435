/*
 * Describes a guide entry's time span, station and channel ids. Gson accepts either "startTime" or
 * "start" and either "endTime" or "end". The parcel order is start, end, station, channel list,
 * and createFromParcel mirrors it field for field.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
@Suppress("ParcelCreator")
data class Epg(
    @SerializedName(value = "startTime", alternate = ["start"])
    val startTime: DateTime? = null,
    @SerializedName(value = "endTime", alternate = ["end"])
    val endTime: DateTime? = null,
    @SerializedName("stationId")
    private val stationId: String? = null,
    @SerializedName("channelGuids")
    private val channelGuids: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeString(stationId)
        // A null list is written as length -1 and createStringArrayList returns null for it, so
        // null stays null rather than becoming empty.
        dest.writeStringList(channelGuids)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Epg> = object : Parcelable.Creator<Epg> {
            override fun createFromParcel(parcel: Parcel): Epg {
                return Epg(
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?,
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Epg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
