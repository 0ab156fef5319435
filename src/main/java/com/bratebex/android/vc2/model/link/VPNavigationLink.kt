/*
 * Wraps a VPLink and adds an optional navigation type, which the three boolean properties test
 * against. The link is parcelled as: the wrapped link, then an int flag (0 for no type, 1
 * otherwise), then the enum name when the flag is 1. CREATOR reads the values back in that same
 * order, so the writer and the reader must change together.
 */
package com.bratebex.android.vc2.model.link

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.features.login.VPLink
import org.json.JSONObject

class VPNavigationLink(
        val link: VPLink, var navigationType: NavigationType? = null
) : VPLink(link.id, link.href, link.title), Parcelable {

    enum class NavigationType {
        SEE_ALL, SEE_TABLEAU, SEE_EXTERNAL
    }

    /**
     * Only "href" is required, because getString throws when it is absent; "id" and "title" are
     * optional, and the navigation type starts as null.
     */
    constructor(jsonObject: JSONObject) : this(VPLink(jsonObject.optString("id"), jsonObject.getString("href"), jsonObject.optString("title")))

    val isSeeAllLink: Boolean
        get() = navigationType == NavigationType.SEE_ALL

    val isSeeExternalLink: Boolean
        get() = navigationType == NavigationType.SEE_EXTERNAL

    val isSeeTableauLink: Boolean
        get() = navigationType == NavigationType.SEE_TABLEAU

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(link, flags)
        // The flag is needed because an enum name can't be written for null, and the reader uses
        // it to decide whether a name follows.
        if (navigationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(navigationType!!.name)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<VPNavigationLink> = object : Parcelable.Creator<VPNavigationLink> {
            override fun newArray(size: Int): Array<VPNavigationLink?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): VPNavigationLink {
                return VPNavigationLink(parcel.readParcelable(VPNavigationLink::class.java.classLoader),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // valueOf throws if the stored name no longer matches a NavigationType
                            // constant.
                            VPNavigationLink.NavigationType.valueOf(parcel.readString())
                        }
                )
            }
        }

        /**
         * Builds from a plain VPLink and marks it as SEE_TABLEAU, so isSeeTableauLink returns
         * true.
         */
        fun fromTableauLink(link: VPLink): VPNavigationLink {
            return VPNavigationLink(link).apply {
                navigationType = NavigationType.SEE_TABLEAU
            }
        }
    }
}
