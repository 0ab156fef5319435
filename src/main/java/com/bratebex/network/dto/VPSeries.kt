/*
 * Holds one series entry, filled by Gson from the named JSON fields, with a nested Season that may
 * carry an Availability, and lets both pass through Android Parcels. Each Parcel constructor or
 * creator must read fields in exactly the order its writeToParcel writes them. Nullable Ints and
 * nested objects are preceded by a 1/0 presence flag, while nullable strings rely on Parcel's own
 * null handling. VPSeries writes its Season inline and reads it back through Season.CREATOR, so
 * both classes share one stream layout.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class VPSeries(

    @field:SerializedName(value = "title")
    val title: String?,

    /** Title of episode */
    @field:SerializedName(value = "episodeTitle")
    val episodeTitle: String?,

    /** Guid of the series */
    @field:SerializedName(value = "seriesGuid")
    val seriesGuid: String?,

    @field:SerializedName(value = "episodeNumber")
    var episodeNumber: Int?,

    @field:SerializedName(value = "synopsis")
    val synopsis: String?,

    @field:SerializedName(value = "seasons")
    val seasons: String?,

    @field:SerializedName(value = "season")
    val season: Season?
) : Parcelable {

    /**
     * Reads three strings, a flag then episodeNumber, two more strings, then a flag then the
     * Season. For example, episodeNumber 5 is stored as 1,5 and read back as 5, while null is
     * stored as a lone 0 and no value follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Season.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(episodeTitle)
        dest.writeString(seriesGuid)
        episodeNumber?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(synopsis)
        dest.writeString(seasons)
        // The Season's fields follow its flag with no length prefix, so Season's creator must
        // consume exactly what Season.writeToParcel emits.
        season?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VPSeries> {
        override fun createFromParcel(parcel: Parcel) = VPSeries(parcel)
        override fun newArray(size: Int) = arrayOfNulls<VPSeries?>(size)
    }

    //<editor-fold desc="Nested: Season">
    data class Season(
        @field:SerializedName(value = "title")
        var title: String?,

        @field:SerializedName(value = "seasonNumber")
        var seasonNumber: Int?,

        @field:SerializedName(value = "isFirstSeason")
        val isFirstSeason: Boolean,

        @field:SerializedName(value = "availability")
        val availability: Availability?

    ) : Parcelable {

        /**
         * Gives an empty Season with no title, number or availability, and isFirstSeason false.
         */
        constructor() : this(null, null, false, null)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            seasonNumber?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeInt(if (isFirstSeason) 1 else 0)
            availability?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Season> = SeasonCreator()
        }

        /**
         * Creates seasons from a parcel
         */
        class SeasonCreator : Parcelable.Creator<Season> {
            /**
             * Mirrors Season.writeToParcel. isFirstSeason is stored as 1 or 0, and any nonzero int
             * reads back as true.
             */
            override fun createFromParcel(parcel: Parcel) = Season(
                title = parcel.readString(),
                seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFirstSeason = parcel.readInt() != 0,
                availability = if (parcel.readInt() == 0) null else Availability.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Season?>(size)
        }

    }
    //</editor-fold>
}
