/*
 * Wraps a URI-template string so it can travel in an Android Parcel: only the string is written,
 * and the platform rebuilds the wrapper through the CREATOR field. Each read of url expands the
 * template with no variables bound.
 */
package com.bratebex.network.core

import android.os.Parcel
import android.os.Parcelable
import com.damnhandy.uri.template.UriTemplate

@JvmInline
public value class Href(
    public val href: String,
) : Parcelable {
    /** The href expanded as a URI template. */
    public val url: String
        get() = UriTemplate.fromTemplate(href).expand()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
    }

    public class Creator : Parcelable.Creator<Href> {
        /**
         * The `!!` throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): Href = Href(parcel.readString()!!)

        override fun newArray(size: Int): Array<Href?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Href> = Creator()
    }
}
