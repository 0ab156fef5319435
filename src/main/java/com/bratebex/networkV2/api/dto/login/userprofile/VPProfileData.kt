/*
 * Carries a profile's identity and settings mapped from JSON by Gson, plus avatarUrl, which has no
 * SerializedName and which VPProfile's deserializer overwrites when an embedded avatar is present.
 * Parceling writes every field, with booleans as 0 or 1 ints, and ProfileDataCreator reads them
 * back in the same order. Equality and hashing cover all ten fields, while toString shows only id,
 * name, avatarId, language and type.
 */
package com.bratebex.networkV2.api.dto.login.userprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VPProfileData(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: String,
    @SerializedName("avatarId") var avatarId: Int,
    @SerializedName("isOwner") val isOwner: Boolean,
    @SerializedName("restricted") val restricted: Boolean,
    @SerializedName("language") val language: String?,
    @SerializedName("created") val created: String?,
    @SerializedName("updated") val updated: String?,
    var avatarUrl: String?,
) : Parcelable {

    /**
     * No-argument constructor giving empty strings, zero and false, with the optional fields null.
     * Gson can build instances through it, so fields missing from the JSON keep these values.
     */
    constructor() : this("", "", "", 0, false, false, null, null, null, null)

    /**
     * Exact, case-sensitive match: only the type string child counts, so Child does not.
     */
    fun isChild() = "child" == type

    /**
     * Changes type in place, so isChild returns false afterwards and equals and hashCode change
     * for this object.
     */
    fun resetType() {
        type = "default"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProfileData) return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.type != other.type) return false
        if (this.avatarId != other.avatarId) return false
        if (this.isOwner != other.isOwner) return false
        if (this.restricted != other.restricted) return false
        if (this.language != other.language) return false
        if (this.created != other.created) return false
        if (this.updated != other.updated) return false
        if (this.avatarUrl != other.avatarUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        // The Int avatarId is added as is, since an Int's hash is its own value.
        result = 31 * result + avatarId
        result = 31 * result + isOwner.hashCode()
        result = 31 * result + restricted.hashCode()
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPProfileData{mId='$id', mName='$name', mAvatarId='$avatarId', mLanguageCode='$language', type=$type}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeInt(avatarId)
        // Booleans go out as 1 or 0; the creator turns any nonzero int back into true.
        dest.writeInt(if (isOwner) 1 else 0)
        dest.writeInt(if (restricted) 1 else 0)
        dest.writeString(language)
        dest.writeString(created)
        dest.writeString(updated)
        dest.writeString(avatarUrl)
    }

    class ProfileDataCreator : Parcelable.Creator<VPProfileData> {

        override fun createFromParcel(parcel: Parcel): VPProfileData {
            return VPProfileData(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                avatarId = parcel.readInt(),
                isOwner = parcel.readInt() != 0,
                restricted = parcel.readInt() != 0,
                language = parcel.readString(),
                created = parcel.readString(),
                updated = parcel.readString(),
                avatarUrl = parcel.readString())
        }

        override fun newArray(size: Int): Array<VPProfileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProfileData> = ProfileDataCreator()
    }

}
