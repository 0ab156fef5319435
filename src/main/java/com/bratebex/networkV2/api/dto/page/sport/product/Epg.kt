/*
 * Holds a start time and an end time, each of which Gson accepts under three JSON key spellings,
 * and passes them through a Parcel as Java-serialized DateTime objects.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
data class Epg(
    @SerializedName(value = "epgStart", alternate = ["start","startTime"])
    var start: DateTime? = null,
    @SerializedName(value = "epgEnd", alternate = ["end","endTime"])
    var end: DateTime? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeSerializable accepts null, so a missing start or end is written and read back as
        // null, and the casts in createFromParcel keep it as DateTime?.
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    companion object CREATOR : Parcelable.Creator<Epg> {
        override fun createFromParcel(parcel: Parcel): Epg = Epg(
            parcel.readSerializable() as DateTime?,
            parcel.readSerializable() as DateTime?
        )

        override fun newArray(size: Int): Array<Epg?> = arrayOfNulls(size)
    }
}
