/*
 * Holds a user profile made of profile data plus an optional embedded avatar holder, read from
 * JSON through the nested Deserializer and passed between Android components as a Parcelable. The
 * deserializer lets plain Gson map the object, then copies the avatar URL from the embedded block
 * into the profile data so later code reads it from one place. Parceling writes a 0/1 presence
 * flag before each nested object, and the creator reads them back in the same order, data first.
 */
package com.bratebex.networkV2.api.dto.login.userprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class VPProfile(
    @SerializedName("data") var data: VPProfileData?,
    @SerializedName("embedded") private val embedded: VPProfileAvatarHolder?,
) : Parcelable {

    fun hasAvatar(): Boolean {
        // True only when the holder, its avatar and that avatar's data are all present; the url
        // itself may still be null.
        return embedded?.avatar?.data != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProfile) return false
        if (this.data != other.data) return false
        if (this.embedded != other.embedded) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (embedded?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPProfile(profileData=$data, profileAvatarHolder=$embedded)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell a missing object from one whose fields follow. It must
        // match the readInt checks in ProfileCreator.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data?.writeToParcel(dest, flags)
        }

        if (embedded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            embedded.writeToParcel(dest, flags)
        }
    }

    class ProfileCreator : Parcelable.Creator<VPProfile> {

        override fun createFromParcel(parcel: Parcel): VPProfile {
            return VPProfile(
                data = if (parcel.readInt() == 0) null else VPProfileData.CREATOR.createFromParcel(
                    parcel),
                embedded = if (parcel.readInt() == 0) null else VPProfileAvatarHolder.CREATOR.createFromParcel(
                    parcel))
        }

        override fun newArray(size: Int): Array<VPProfile?> {
            return arrayOfNulls(size)
        }
    }

    class Deserializer : JsonDeserializer<VPProfile> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): VPProfile {
            // This Gson has no custom adapters, so nested types are mapped by reflection and this
            // deserializer is not entered again.
            return Gson().fromJson(json.asJsonObject, VPProfile::class.java).apply {
                // Copy the embedded avatar URL into the profile data
                if (hasAvatar()) {
                    data?.avatarUrl = embedded?.avatar?.data?.url
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VPProfile> = ProfileCreator()
    }
}
