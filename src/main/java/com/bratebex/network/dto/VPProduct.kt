/*
 * Models one content item with its type, content, user progress, EPG times, availability and
 * links, and offers derived views such as titles, prices, stream link and type checks. Equality
 * and hash code cover every constructor field. The parcel form writes each nullable object behind
 * a 0/1 presence flag, so createFromParcel must read fields in the same order writeToParcel writes
 * them. The position field is neither compared, hashed nor parcelled.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import app.content2.PageType
import com.bratebex.network.Link
import com.bratebex.network.Links
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
class VPProduct(
    @SerializedName("rank") private var rank: Int?,
    @SerializedName("type") var type: ProductType?,
    @SerializedName("pageType") private var pageType: PageType?,
    @SerializedName("content") var content: VPContent?,
    @SerializedName("user") var user: VPUser?,
    @SerializedName("epg") private var epg: Epg?,
    @SerializedName("system") var system: VPSystem?,
    @SerializedName("_links") var links: Links?,
    @SerializedName("station") private var station: VPStation?,
    @SerializedName("hour") private val hour: String?,
    val sortIndex: Int?,
    val trackingId: String?
) : Parcelable, Playable {

    enum class ProductType {
        @SerializedName("movie")
        MOVIE,
        @SerializedName("sport")
        SPORT,
        @SerializedName("sportSeries")
        SPORT_SERIES,
        @SerializedName("episode")
        EPISODE,
        @SerializedName("tvEventProduct")
        TV_EVENT_PRODUCT,
        @SerializedName("tvEvent")
        TV_EVENT,
        @SerializedName("article")
        ARTICLE,
        @SerializedName("series")
        SERIES,
        @SerializedName("clip")
        CLIP,
        @SerializedName("trailer")
        TRAILER,
        CONTINUE_WATCHING_SERIES
    }

    /** The EPG start time, when the product has one. */
    val startTime: DateTime?
        get() = epg?.startTime

    /** How far the user has watched, as the progress reports it; 0 with no progress. */
    val elapsedProgress: Long
        get() = user?.progress?.elapsed ?: 0L

    /** A rental is the only sign of a paid (TVOD/EST) product that this model carries. */
    val isTvodOrEst: Boolean
        get() = user?.rented == true

    /** True when the EPG gives both a start and an end time. */
    fun hasEpgTimes(): Boolean = epg?.startTime != null && epg?.endTime != null

    // What the TV screens read from a product:

    /** The product's place in the list it is shown in, when that list sets one (for tracking). */
    @Transient
    var position: Int? = null

    val title: String?
        get() = content?.title

    /** The EPG end time, when the product has one. */
    val endTime: DateTime?
        get() = epg?.endTime

    /** A TV program (a live or catch-up broadcast), played with the channel guide beside it. */
    val isTypeTv: Boolean
        get() = type == ProductType.TV_EVENT || type == ProductType.TV_EVENT_PRODUCT

    /**
     * Only SERIES and EPISODE count; SPORT_SERIES and CONTINUE_WATCHING_SERIES give false.
     */
    val isTypeSeriesOrEpisode: Boolean
        get() = type == ProductType.SERIES || type == ProductType.EPISODE

    val isTypeArticle: Boolean
        get() = type == ProductType.ARTICLE

    /**
     * Matches SPORT alone, so a SPORT_SERIES product returns false.
     */
    fun isTypeSport(): Boolean = type == ProductType.SPORT

    val streamLink: Link?
        get() = links?.stream

    val backgroundHeroLandscapeImage: VPImage?
        get() = content?.images?.landscapeHeroImage

    /** The rental price, when the title can be rented. */
    val tvodPrice: String?
        get() = system?.availability?.tvod?.planInfo?.price

    /** The purchase price, when the title can be bought. */
    val estPrice: String?
        get() = system?.availability?.est?.planInfo?.price

    /**
     * Builds an empty product with sortIndex 0 and every other field null. Gson uses a no-argument
     * constructor when a class has one, so fields missing from the JSON keep these values.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        null
    )

    /**
     * The title source depends on the type; TRAILER and a null type fall to the empty branch and
     * print an empty title.
     */
    override fun toString(): String {
        var title = ""
        when (type) {
            ProductType.TV_EVENT, ProductType.MOVIE, ProductType.TV_EVENT_PRODUCT -> {
                title = content?.title ?: ""
            }
            // For example, a SERIES product whose series title is " " and content title is "Pilot"
            // prints title=[Pilot].
            ProductType.ARTICLE, ProductType.EPISODE,
            ProductType.SERIES, ProductType.CONTINUE_WATCHING_SERIES,
            ProductType.SPORT_SERIES -> {
                // Prefer a non-blank series title, fall back to the content title
                title = content?.series?.title?.takeUnless { it.isBlank() }
                    ?: content?.title ?: ""
            }
            ProductType.SPORT, ProductType.CLIP -> {
                // A null title becomes the text "null" here rather than "".
                title = content?.title.toString()
            }
            else -> {

            }
        }
        // season, episode and progress print as "null" when any link in their chain is missing.
        val epgId = system?.guid
        val season = content?.series?.season?.seasonNumber
        val episode = content?.series?.episodeNumber
        val elapsedPercent = user?.progress?.elapsedPercent
        return "VPProduct = [title=[$title], guid=[$epgId], " +
            "season=[$season], episode=[$episode], progress=[$elapsedPercent]"
    }

    /**
     * Compares all twelve constructor fields in turn and stops at the first difference. Because
     * position is left out, two products that differ only in position are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPProduct) return false

        if (rank != other.rank) return false
        if (type != other.type) return false
        if (pageType != other.pageType) return false
        if (content != other.content) return false
        if (user != other.user) return false
        if (epg != other.epg) return false
        if (system != other.system) return false
        if (links != other.links) return false
        if (station != other.station) return false
        if (hour != other.hour) return false
        if (sortIndex != other.sortIndex) return false
        if (trackingId != other.trackingId) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals, in the same order, multiplying by 31 and using 0
     * for null, so equal products give equal hashes; with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = rank?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (epg?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (station?.hashCode() ?: 0)
        result = 31 * result + (hour?.hashCode() ?: 0)
        result = 31 * result + (sortIndex?.hashCode() ?: 0)
        result = 31 * result + (trackingId?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<VPProduct> {
        override fun createFromParcel(parcel: Parcel): VPProduct {
            // Each flagged field starts with an int: 0 means null, anything else means the value
            // follows. hour and trackingId carry no flag because readString returns the null that
            // writeString recorded. The order must match writeToParcel exactly, or every later
            // field is read from the wrong position.
            return VPProduct(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else PageType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else VPContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VPUser.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Epg.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VPSystem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VPStation.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VPProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the sequence createFromParcel reads: a presence int and then the value for rank,
     * type, pageType, the six nested objects and sortIndex, and a plain string for hour and
     * trackingId. Nested objects write themselves into the same parcel, so their own write and
     * read orders must agree too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because rank is a var, which Kotlin does not smart-cast after the
            // null check. sortIndex below is a val and is passed without it.
            parcel.writeInt(rank!!)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        }
        if (pageType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(pageType!!.name)
        }
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (epg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            epg!!.writeToParcel(parcel, flags)
        }
        if (system == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            system!!.writeToParcel(parcel, flags)
        }
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links!!.writeToParcel(parcel, flags)
        }
        if (station == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            station!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(hour)
        if (sortIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortIndex)
        }
        parcel.writeString(trackingId)
    }
}
