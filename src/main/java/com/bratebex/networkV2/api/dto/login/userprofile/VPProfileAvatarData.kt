/*
 * Describes an avatar as optional id, url and type strings, mapped from JSON by Gson and parceled
 * field by field. Equality and hashing cover all three fields, with a null field hashing as 0.
 */
package com.bratebex.networkV2.api.dto.login.userprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VPProfileAvatarData(
    @SerializedName("id")val id: String?,
    @SerializedName("url")val url: String?,
    @SerializedName("type")val type: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProfileAvatarData) return false
        if (this.id != other.id) return false
        if (this.url != other.url) return false
        if (this.type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Uses the 31-multiplier scheme: for id hash a, url hash b and type hash c the result is
        // (31*a + b)*31 + c, with null counted as 0, so an all-null avatar hashes to 0.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPProfileAvatarData(id=$id, url=$url, type=$type)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order id, url, type must match the read order in AvatarDataCreator;
        // writeString accepts null and readString gives it back.
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(type)
    }

    class AvatarDataCreator : Parcelable.Creator<VPProfileAvatarData> {

        override fun createFromParcel(parcel: Parcel): VPProfileAvatarData {
            return VPProfileAvatarData(
                id = parcel.readString(),
                url = parcel.readString(),
                type = parcel.readString())
        }

        override fun newArray(size: Int): Array<VPProfileAvatarData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProfileAvatarData> = AvatarDataCreator()
    }

}
