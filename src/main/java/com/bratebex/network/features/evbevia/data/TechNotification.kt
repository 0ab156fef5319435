/*
 * Stores a notification as a Room row in the technotifications table, keyed by id, and also writes
 * it to a Parcel by hand. The parcel layout is id, message, link, a presence flag and, if the flag
 * is set, the type name. EvbeViaResponse reads these records back to back.
 */
package com.bratebex.network.features.evbevia.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "technotifications")
data class TechNotification(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "message") val message: String,
    @ColumnInfo(name = "link") val link: String?,
    @ColumnInfo(name = "message_type") val messageType: TechNotificationType?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Returns true only for PACKAGE_REQUIRED, CC_EXPIRING or CC_EXPIRED. A null messageType is not
     * in the list, so it yields false.
     */
    fun isTechNotice(): Boolean {
        return messageType in listOf(
            TechNotificationType.PACKAGE_REQUIRED,
            TechNotificationType.CC_EXPIRING,
            TechNotificationType.CC_EXPIRED,
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(message)
        out.writeString(link)
        // Nullable enum: presence flag followed by the constant's name
        val messageType = messageType
        if (messageType == null) {
            out.writeInt(0)
            // Returning early after the 0 flag keeps this layout in step with the Creator, which
            // reads no name when the flag is 0.
            return
        }
        out.writeInt(1)
        out.writeString(messageType.name)
    }

    class Creator : Parcelable.Creator<TechNotification> {
        override fun createFromParcel(parcel: Parcel): TechNotification =
            TechNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else TechNotificationType.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<TechNotification?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechNotification> = Creator()
    }
}
