/*
 * Holds a category group's position and title, filled by Gson. It is flattened into a Parcel as
 * position then title, and createFromParcel reads back in that same order, so a change to one side
 * needs the same change to the other.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VPCategoryGroup(
    @SerializedName("position") val position: Int,
    @SerializedName("title") val title: String
) : Parcelable {

    class VPCategoryGroupCreator : Parcelable.Creator<VPCategoryGroup> {
        override fun createFromParcel(source: Parcel): VPCategoryGroup {
            val position = source.readInt()
            // The !! throws if a null string is read, so title must never be written as null.
            val title = source.readString()!!
            return VPCategoryGroup(position, title)
        }

        override fun newArray(size: Int) = arrayOfNulls<VPCategoryGroup>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(position)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VPCategoryGroupCreator()
    }
}
