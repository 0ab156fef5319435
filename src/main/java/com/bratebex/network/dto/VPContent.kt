/*
 * Holds one content item parsed from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must walk the fields in the same order. Each nested
 * object is preceded by an int flag, 0 for null and 1 for present, and is then written and read by
 * its own writeToParcel and CREATOR. Strings and channelNumber are written bare. Adding or
 * reordering a property means changing both methods together, or every later field is read from
 * the wrong bytes.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; all
 * properties are var except availabilityInfo.
 */
data class VPContent(

    @field:SerializedName("images")
    var images: VPImages? = null,

    @field:SerializedName("series")
    var series: VPSeries? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("originalTitle")
    var originalTitle: String? = null,

    @field:SerializedName("channelNumber")
    var channelNumber: Int = -1,

    @field:SerializedName("synopsis")
    var synopsis: String? = null,

    @field:SerializedName("description")
    var description: VPDescription? = null,

    @field:SerializedName("format")
    var format: VPFormat? = null,

    @field:SerializedName("production")
    var production: VPProduction? = null,

    @field:SerializedName("imdb")
    var imdb: Imdb? = null,

    @field:SerializedName("duration")
    var duration: VPDuration? = null,

    @field:SerializedName("parentalRatingFormatted")
    var parentalRatingFormatted: String? = null,

    @field:SerializedName("people")
    var people: People? = null,

    @field:SerializedName("promoVideos")
    var promoVideos: VPPromoVideos? = null,

    @field:SerializedName("availabilityInfo")
    val availabilityInfo: String? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Each readInt() == 0 check consumes the
     * presence flag and yields null; otherwise the nested CREATOR consumes that object's own
     * fields. channelNumber is read as a plain int with no flag, so its default of -1 round-trips
     * like any other value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else VPImages.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VPSeries.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else VPDescription.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VPFormat.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VPProduction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Imdb.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VPDuration.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else People.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VPPromoVideos.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: with images null and series set, the parcel starts 0, then 1 followed by the
        // series fields, and the constructor reads them back in that order.
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images?.writeToParcel(out, flags)
        }

        if (series == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            series?.writeToParcel(out, flags)
        }

        // writeString accepts null, so the string fields need no presence flag of their own.
        out.writeString(title)
        out.writeString(originalTitle)
        out.writeInt(channelNumber)
        out.writeString(synopsis)

        if (description == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            description?.writeToParcel(out, flags)
        }

        if (format == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            format?.writeToParcel(out, flags)
        }

        if (production == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            production?.writeToParcel(out, flags)
        }

        if (imdb == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imdb?.writeToParcel(out, flags)
        }

        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            duration?.writeToParcel(out, flags)
        }

        out.writeString(parentalRatingFormatted)

        if (people == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            people?.writeToParcel(out, flags)
        }

        if (promoVideos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promoVideos?.writeToParcel(out, flags)
        }

        // availabilityInfo is written last and must stay the last value read in the constructor.
        out.writeString(availabilityInfo)
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android uses to rebuild a
     * VPContent from a parcel; the nested objects are rebuilt the same way through their own
     * CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<VPContent> {
        override fun createFromParcel(parcel: Parcel): VPContent {
            return VPContent(parcel)
        }

        override fun newArray(size: Int): Array<VPContent?> {
            return arrayOfNulls(size)
        }
    }
}
