/*
 * Wraps one avatar's data object and parcels it by delegating straight to VPProfileAvatarData, so
 * its parcel form is exactly that of the data.
 */
package com.bratebex.networkV2.api.dto.login.userprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VPProfileAvatar(@SerializedName("data") val data: VPProfileAvatarData) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProfileAvatar) return false
        if (this.data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        return result
    }

    override fun toString(): String {
        return "VPProfileAvatar(profileAvatarData=$data)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is written because data is non-null. AvatarCreator reads the data
        // fields directly, so both sides must stay flag-free.
        data.writeToParcel(dest, flags)
    }

    class AvatarCreator : Parcelable.Creator<VPProfileAvatar> {

        override fun createFromParcel(parcel: Parcel): VPProfileAvatar {
            return VPProfileAvatar(VPProfileAvatarData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VPProfileAvatar?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPProfileAvatar> = AvatarCreator()
    }

}
