/*
 * A link that adds a required base URL to VPLink and can be passed between Android components as a
 * Parcelable. VPLink receives empty strings in place of a null id, name or title. The nullable
 * originals are what get written to and read back from the parcel, in the order name, title, id,
 * baseUrl.
 */
package com.bratebex.networkV2.api.dto.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.login.VPLink

class VPBaseUrlLink(
    val name: String?,
    title: String?,
    id: String?,
    @SerializedName("baseUrl") val baseUrl: String) :
    VPLink(id ?: "", name ?: "", title ?: ""), Parcelable {

    // The nullable originals, kept apart from VPLink's non-null title and id for parceling.
    private val nullableTitle: String? = title
    private val nullableId: String? = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(nullableTitle)
        dest.writeString(nullableId)
        dest.writeString(baseUrl)
    }

    class BaseUrlLinkCreator : Parcelable.Creator<VPBaseUrlLink> {

        override fun createFromParcel(parcel: Parcel): VPBaseUrlLink {
            return VPBaseUrlLink(
                name = parcel.readString(),
                title = parcel.readString(),
                id = parcel.readString(),
                baseUrl = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VPBaseUrlLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VPBaseUrlLink> = BaseUrlLinkCreator()
    }

}
