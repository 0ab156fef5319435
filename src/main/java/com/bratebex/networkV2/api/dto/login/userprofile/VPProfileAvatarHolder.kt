/*
 * Holds the optional avatar from a profile's embedded JSON block and parcels it behind a presence
 * flag: 0 for no avatar, or 1 followed by the avatar's own fields.
 */
package com.bratebex.networkV2.api.dto.login.userprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VPProfileAvatarHolder(@SerializedName("avatar")val avatar: VPProfileAvatar? = null) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProfileAvatarHolder) return false
        if (this.avatar != other.avatar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "VPProfileAvatarHolder(profileAvatar=$avatar)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // AvatarHolderCreator reads this int first and only then asks VPProfileAvatar to read its
        // fields, so the flag must come before them. For example, a null avatar parcels as the
        // single int 0.
        if (avatar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            avatar.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class AvatarHolderCreator : Parcelable.Creator<VPProfileAvatarHolder> {

        override fun createFromParcel(parcel: Parcel): VPProfileAvatarHolder {
            return VPProfileAvatarHolder(
                avatar = if (parcel.readInt() == 0) null else VPProfileAvatar.CREATOR.createFromParcel(
                    parcel))
        }

        override fun newArray(size: Int): Array<VPProfileAvatarHolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProfileAvatarHolder> = AvatarHolderCreator()
    }

}
