package com.bratebex.android.player.cse.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration data class for CSE settings
 */
data class CSEConfiguration(

        /**
         * The base URL of the CSE API
         */
        val url: Uri,

        /**
         * The period in milliseconds to configure how often the CSE should report to the server
         */
        val updatePeriodInMs: Long,

        val correlationId: String,

        /**
         * Time in milliseconds measured from when the player is triggered
         * to play and till playback starts
         */
        val playResponseTimeInMs: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CSEConfiguration> {

        /**
         * Values are read in the same order and types that writeToParcel writes them. The !!
         * throws if url or correlationId came back null.
         */
        override fun createFromParcel(parcel: Parcel) = CSEConfiguration(
                parcel.readParcelable<Uri>(CSEConfiguration::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<CSEConfiguration>(size)
    }

    /**
     * The order of these writes is the parcel layout. Changing it means changing createFromParcel
     * to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(url, flags)
        out.writeLong(updatePeriodInMs)
        out.writeString(correlationId)
        out.writeLong(playResponseTimeInMs)
    }

    override fun describeContents() = 0
}
