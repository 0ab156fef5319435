package com.bratebex.android.player.players.exo.tools

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a DASH profile type through an Android Bundle as a Parcelable. Equality, hash and string
 * form depend only on profileType. The parcel holds just the enum constant's name: writeToParcel
 * writes it and CREATOR reads it back with valueOf. Renaming a constant therefore stops earlier
 * parcels from reading back, and a null or unknown name throws while unparcelling.
 * ManifestMetadataParser stores it in a media item's extras, and getProfileType reads it.
 */
internal class DashManifestMetadata(val profileType: ProfileType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other !is DashManifestMetadata) {
                false
            } else this.profileType == other.profileType
        }
    }

    override fun hashCode(): Int {
        return this.profileType.hashCode()
    }

    override fun toString(): String {
        return "DashManifestMetadata(profileType=" + this.profileType + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.profileType.name)
    }

    internal enum class ProfileType { LIVE, ON_DEMAND, UNKNOWN }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashManifestMetadata> =
            object : Parcelable.Creator<DashManifestMetadata> {
                override fun createFromParcel(source: Parcel): DashManifestMetadata {
                    return DashManifestMetadata(
                        ProfileType.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<DashManifestMetadata?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
