/*
 * A parcelable link made of an id, a raw href and a title. It can be built by Gson, from a
 * JSONObject or from plain strings, and it exposes the href with the "{?filter}" template removed.
 */
package com.bratebex.network.features.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.json.JSONObject

import com.google.gson.annotations.SerializedName

@Keep
open class VPLink(
    @field:SerializedName("id")
    var id: String,
    @field:SerializedName("href")
    var mHref: String,
    @field:SerializedName("title")
    var title: String
) : Parcelable {

    // The href with the "{?filter}" template part removed
    var href: String
        get() = mHref.replace("{?filter}", "")
        set(href) {
            // Stores the value raw and the getter strips the template again on read, so
            // "/a{?filter}" reads back as "/a".
            mHref = href
        }

    /**
     * optString returns an empty string for a missing key, so absent fields become "" rather than
     * null.
     */
    constructor(aJsonObject: JSONObject) : this(
        aJsonObject.optString(ID),
        aJsonObject.optString(HREF),
        aJsonObject.optString(TITLE)
    )

    constructor(aHref: String) : this("", aHref, "")

    constructor(aHref: String, aTitle: String?) : this("", aHref, aTitle ?: "")

    constructor() : this("", "", "")

    override fun describeContents(): Int = 0

    /**
     * Checks the raw value, so an href that is only "{?filter}" counts as present even though href
     * reads back empty.
     */
    fun hasHref() = mHref.isNotEmpty()

    /**
     * The write order of id, raw href and title must match the read order in createFromParcel,
     * which maps null to "".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mHref)
        dest.writeString(title)
    }

    companion object {
        const val TAG = "VPLink"
        const val ID = "id"
        const val HREF = "href"
        const val TITLE = "title"

        @JvmField
        val CREATOR: Parcelable.Creator<VPLink> = object : Parcelable.Creator<VPLink> {
            override fun createFromParcel(`in`: Parcel): VPLink {
                return VPLink(
                    `in`.readString() ?: "",
                    `in`.readString() ?: "",
                    `in`.readString() ?: "",
                )
            }

            override fun newArray(size: Int): Array<VPLink?> {
                return arrayOfNulls(size)
            }
        }
    }

}
