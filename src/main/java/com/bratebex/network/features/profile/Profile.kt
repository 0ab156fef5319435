/*
 * Profile is stored as a Room row in the profiles table, keyed by id, and travels between Android
 * components as a Parcelable. writeToParcel and createFromParcel must agree on field order: id,
 * isOwner, name, avatarUrl, avatarId, isSelected, language, type, isRestricted. Adding or
 * reordering a field means changing both.
 */
package com.bratebex.network.features.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "isOwner") val isOwner: Boolean = false,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "avatar_url") val avatarUrl: String,
    @ColumnInfo(name = "avatarId") val avatarId: String,
    @ColumnInfo(name = "is_selected") val isSelected: Boolean = false,
    @ColumnInfo(name = "language") val language: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "restricted") val isRestricted: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Booleans are written as ints, 1 for true and 0 for false, and reading treats any
        // non-zero value as true.
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeString(avatarId)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(language)
        parcel.writeString(type)
        parcel.writeInt(if (isRestricted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Arguments are positional, so their order must match the constructor's parameter
            // order. Each string is cast to non-null, so a null string in the parcel throws.
            return Profile(
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
