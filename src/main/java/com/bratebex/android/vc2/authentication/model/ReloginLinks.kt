/*
 * Parcelable holder for an optional persistent-login URL, written to and read back from a Parcel
 * as one nullable string.
 */
package com.bratebex.android.vc2.authentication.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model of the relogin links.
 */
internal data class ReloginLinks(
    val persistentLoginUrl: String?
) : Parcelable {

    /**
     * The no-argument form leaves the URL null.
     */
    constructor(): this(persistentLoginUrl = null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(persistentLoginUrl)
    }

    companion object CREATOR : Parcelable.Creator<ReloginLinks> {
        /**
         * Reads the single string that writeToParcel wrote, and a null written there comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = ReloginLinks(parcel.readString())

        override fun newArray(size: Int): Array<ReloginLinks?> = arrayOfNulls(size)
    }
}
