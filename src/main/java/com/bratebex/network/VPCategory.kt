/*
 * Carries a category's title, link and optional group, filled by Gson from the named JSON fields
 * and passed between Android components as a Parcelable. writeToParcel and the creator must keep
 * the same field order: title, then the Href, then a presence flag, then the group only when that
 * flag is 1.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.core.Href

data class VPCategory(
    @SerializedName("title") val title: String,
    @SerializedName("href") val href: Href,
    @SerializedName("group") val group: VPCategoryGroup?
) : Parcelable {

    class VPCategoryCreator : Parcelable.Creator<VPCategory> {
        override fun createFromParcel(source: Parcel): VPCategory {
            val title = source.readString()!!
            val href = Href.CREATOR.createFromParcel(source)
            val group = when {
                // A 0 flag means writeToParcel wrote no group, so nothing more is read for it.
                source.readInt() == 0 -> null
                else -> VPCategoryGroup.CREATOR.createFromParcel(source)
            }
            return VPCategory(title, href, group)
        }

        override fun newArray(size: Int) = arrayOfNulls<VPCategory>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            href.writeToParcel(dest, flags)

            group?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = VPCategoryCreator()
    }
}
