/*
 * Holds the metadata for one piece of content, with JSON names given by Gson's SerializedName
 * annotations and hand-written Parcelable support so it can travel in a Parcel. writeToParcel
 * flattens every property in constructor order, and CREATOR rebuilds a Content by reading the same
 * sequence back into the constructor positionally. The two lists must stay aligned field for
 * field, because Parcel values carry no names. Any new property has to be added at the same
 * position in both places.
 */
package com.bratebex.android.vc2.model

import android.os.Parcel
import android.os.Parcelable
import com.bratebex.network.dto.Imdb
import com.bratebex.network.dto.People
import com.bratebex.network.dto.VPDescription
import com.bratebex.network.dto.VPDuration
import com.bratebex.network.dto.VPFormat
import com.bratebex.network.dto.VPProduction
import com.bratebex.network.dto.VPPromoVideos
import com.bratebex.network.dto.VPSeries
import com.bratebex.networkV2.api.dto.product.VPProductImageModel
import com.bratebex.networkV2.api.dto.product.VPProductLanguageModel
import com.google.gson.annotations.SerializedName

/**
 * Contains the information about a piece of content.
 */
data class Content(
    @SerializedName("images")
    var images: VPProductImageModel? = null,

    @SerializedName("series")
    var series: VPSeries? = null,

    @SerializedName("language")
    var language: VPProductLanguageModel? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("originalTitle")
    var originalTitle: String? = null,

    @SerializedName("channelNumber")
    var channelNumber: Int = -1,

    @SerializedName("synopsis")
    var synopsis: String? = null,

    @SerializedName("description")
    var description: VPDescription? = null,

    @SerializedName("format")
    var format: VPFormat? = null,

    @SerializedName("production")
    var production: VPProduction? = null,

    @SerializedName("imdb")
    var imdb: Imdb? = null,

    @SerializedName("duration")
    var duration: VPDuration? = null,

    @SerializedName("parentalRatingFormatted")
    var parentalRatingFormatted: String? = null,

    @SerializedName("people")
    var people: People? = null,

    @SerializedName("promoVideos")
    var promoVideos: VPPromoVideos? = null,

    @SerializedName("availabilityInfo")
    val availabilityInfo: String?
) : Parcelable {

    /**
     * Returns 0 because the flattened form carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects go through writeParcelable and text through writeString; both accept null, so
     * unset properties round-trip as null. channelNumber is written as a plain int, so its default
     * of -1 survives unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(images, flags)
        dest.writeParcelable(series, flags)
        dest.writeParcelable(language, flags)
        dest.writeString(title)
        dest.writeString(originalTitle)
        dest.writeInt(channelNumber)
        dest.writeString(synopsis)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(format, flags)
        dest.writeParcelable(production, flags)
        dest.writeParcelable(imdb, flags)
        dest.writeParcelable(duration, flags)
        dest.writeString(parentalRatingFormatted)
        dest.writeParcelable(people, flags)
        dest.writeParcelable(promoVideos, flags)
        dest.writeString(availabilityInfo)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {

            override fun createFromParcel(parcel: Parcel): Content {
                // Arguments are read in the exact order writeToParcel wrote them and passed
                // positionally. For example, the sixth value read is the int that became
                // channelNumber, just as the sixth value written was channelNumber. Content's
                // class loader is used to resolve the nested Parcelable types.
                return Content(
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readParcelable(Content::class.java.classLoader),
                    parcel.readString()
                )
            }

            // Supplies an empty, correctly typed array that Parcel fills when reading a list or
            // array of Content.
            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
}
