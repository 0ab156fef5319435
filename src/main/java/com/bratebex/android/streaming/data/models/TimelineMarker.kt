/*
 * Carries a typed position on a timeline through kotlinx serialization or an Android Parcel. The
 * parcel form writes the enum name and then the position, and CREATOR reads them back in that same
 * order.
 */
package com.bratebex.android.streaming.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TimelineMarker(
    val type: Type,
    val position: Long,
) : Parcelable {
    enum class Type { UNDEFINED, END_CREDITS }

    override fun equals(other: Any?): Boolean =
        (this === other) || (other is TimelineMarker
                && type == other.type
                && position == other.position)

    override fun hashCode(): Int = 31 * type.hashCode() + position.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is stored by name, so valueOf on the read side throws IllegalArgumentException
        // for a name not in Type.
        dest.writeString(type.name)
        dest.writeLong(position)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineMarker> {

            // Reads follow the write order, string then long. The !! throws if the string read is
            // null.
            override fun createFromParcel(parcel: Parcel) = TimelineMarker(
                type = Type.valueOf(parcel.readString()!!),
                position = parcel.readLong()
            )

            override fun newArray(size: Int) =
                arrayOfNulls<TimelineMarker>(size)
        }
    }
}
