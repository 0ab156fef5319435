/*
 * Carries the links to a next product and its stream, plus a start time and a duration, through an
 * Android Parcel. writeToParcel and createFromParcel must keep the same field order: two nullable
 * VPLink parcelables, then the two longs.
 */
package com.bratebex.android.vc2.authentication.model.pushnextepisode

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.features.login.VPLink

data class VPPushNextEpisodeAuthorizationResult constructor(
    val nextProductLink: VPLink?,
    val nextStreamLink: VPLink?,
    val startTime: Long,
    val duration: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VPPushNextEpisodeAuthorizationResult> {
        /**
         * Both links are read with this class's class loader, which readParcelable uses to find
         * the VPLink class, and the read order mirrors writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): VPPushNextEpisodeAuthorizationResult =
            VPPushNextEpisodeAuthorizationResult(
                parcel.readParcelable(VPPushNextEpisodeAuthorizationResult::class.java.classLoader),
                parcel.readParcelable(VPPushNextEpisodeAuthorizationResult::class.java.classLoader),
                parcel.readLong(),
                parcel.readLong()
            )

        override fun newArray(size: Int): Array<VPPushNextEpisodeAuthorizationResult?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nextProductLink, flags)
        parcel.writeParcelable(nextStreamLink, flags)
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
    }
}
