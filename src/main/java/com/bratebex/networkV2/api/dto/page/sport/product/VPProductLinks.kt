/*
 * Holds the hypermedia links of a sport product as Gson maps them from JSON keys, and carries them
 * between Android components as a Parcelable. writeToParcel writes the fields in one fixed order,
 * and CREATOR.createFromParcel reads them back in that same order. Adding, removing or moving a
 * field therefore means changing both places together. Single links go through writeParcelable,
 * while genres are written inline behind a presence flag and a count.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.features.login.VPLink
import com.google.gson.annotations.SerializedName
/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its link null. The four var links can be replaced after parsing.
 */
data class VPProductLinks(
    @SerializedName("self")
    val selfLink: VPLink? = null,
    @SerializedName("bratebex:page")
    var pageLink: VPLink? = null,
    @SerializedName("bratebex:genres")
    val genres: List<GenreLink>? = null,
    @SerializedName("bratebex:stream")
    var streamLink: VPLink? = null,
    @SerializedName("bratebex:templatedStream")
    var templatedStreamLink: VPLink? = null,
    @SerializedName("bratebex:trailerStream")
    var templatedTrailerLink: VPLink? = null,
    @SerializedName("bratebex:myList")
    val myListLink: VPLink? = null,
    @SerializedName("bratebex:dtg")
    val dtgLink: VPLink? = null,
    @SerializedName("bratebex:deleteProgress")
    val deleteProgressLink: VPLink? = null,
    @SerializedName("bratebex:userRating")
    val userRatingLink: VPLink? = null,
    @SerializedName("bratebex:epgChannel")
    val epgChannelLink: VPLink? = null,
    @SerializedName("bratebex:universalLink")
    val universalLink: VPLink? = null,
    @SerializedName("bratebex:seeTableau")
    val tableauLink: VPLink? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeParcelable handles a null link itself, so only genres need an explicit presence flag
     * here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(selfLink, flags)
        dest.writeParcelable(pageLink, flags)
        // The 0/1 flag keeps null apart from an empty list: null writes just 0, and an empty list
        // writes 1 followed by a count of 0.
        if (genres == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(genres.size)
            // Each GenreLink is written inline without a class name, so the reader must call
            // GenreLink.createFromParcel directly rather than readParcelable.
            for (item in genres) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(streamLink, flags)
        dest.writeParcelable(templatedStreamLink, flags)
        dest.writeParcelable(templatedTrailerLink, flags)
        dest.writeParcelable(myListLink, flags)
        dest.writeParcelable(dtgLink, flags)
        dest.writeParcelable(deleteProgressLink, flags)
        dest.writeParcelable(userRatingLink, flags)
        dest.writeParcelable(epgChannelLink, flags)
        dest.writeParcelable(universalLink, flags)
        dest.writeParcelable(tableauLink, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when it rebuilds this class.
     */
    companion object CREATOR : Parcelable.Creator<VPProductLinks> {
        override fun createFromParcel(parcel: Parcel): VPProductLinks {
            // VPProductLinks' class loader is used to resolve the VPLink class recorded in the
            // parcel.
            val selfLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val pageLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            // Flag 0 gives null genres; otherwise the size is read next. For example, flag 1 and
            // size 2 read exactly two GenreLinks, in the order they were written.
            val genres = parcel.readInt().takeUnless { it == 0 }
                ?.let {
                    val size = parcel.readInt()
                    val list = ArrayList<GenreLink>(size)
                    for (index in 0 until size) {
                        list.add(GenreLink.createFromParcel(parcel))
                    }
                    list
                }
            val streamLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val templatedStreamLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            // This holds the "bratebex:trailerStream" link and is passed in the position of
            // templatedTrailerLink.
            val trailerLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val myListLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val dtgLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val deleteProgressLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val userRatingLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val epgChannelLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val universalLink =
                parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            val tableauLink = parcel.readParcelable<VPLink>(VPProductLinks::class.java.classLoader)
            // Arguments are positional and must follow the constructor order, with trailerLink in
            // the sixth slot.
            return VPProductLinks(
                selfLink,
                pageLink,
                genres,
                streamLink,
                templatedStreamLink,
                trailerLink,
                myListLink,
                dtgLink,
                deleteProgressLink,
                userRatingLink,
                epgChannelLink,
                universalLink,
                tableauLink
            )
        }

        override fun newArray(size: Int): Array<VPProductLinks?> {
            return arrayOfNulls(size)
        }
    }

}
