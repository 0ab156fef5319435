/*
 * Carries three optional links and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same order (loginUrl, deviceAuthUrl, geolocationLink), because a
 * parcel is read back by position and any mismatch swaps the links.
 */
package com.bratebex.android.features.login

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.Link

data class LoginMethods(
    val loginUrl: Link?,
    val deviceAuthUrl: Link?,
    val geolocationLink: Link?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(loginUrl, flags)
        dest.writeParcelable(deviceAuthUrl, flags)
        dest.writeParcelable(geolocationLink, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LoginMethods> {
            override fun createFromParcel(parcel: Parcel): LoginMethods {
                // Reads in the order written, using this class's class loader to load the Link
                // type; a link written as null comes back as null.
                return LoginMethods(
                    parcel.readParcelable(LoginMethods::class.java.classLoader),
                    parcel.readParcelable(LoginMethods::class.java.classLoader),
                    parcel.readParcelable(LoginMethods::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LoginMethods?> {
                return arrayOfNulls(size)
            }
        }
    }
}
