/*
 * Carries the set of named hypermedia links parsed from JSON by Gson, using the keys in the
 * `SerializedName` annotations. It can travel between Android components as a `Parcelable`. Some
 * links are public properties; others are private and reached through a few read-only getters.
 * `writeToParcel` and `LinksCreator.createFromParcel` form one wire format that has to be kept in
 * step. Each nullable value is prefixed by an int presence flag, and the list of genres also
 * carries a count. `equals`, `hashCode` and `toString` are written out by hand over all nineteen
 * properties, so any new property must be added to every one of them.
 */
package com.bratebex.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator

/**
 * Every argument defaults to null, so a caller can build an instance holding only the links it
 * has. The parcel creator passes all nineteen arguments by name.
 */
data class Links(
    @SerializedName("self")
    val selfLink: Link? = null,

    @SerializedName("next")
    val nextLink: Link? = null,

    @SerializedName("bratebex:page")
    private val pageLink: Link? = null,

    @SerializedName("bratebex:templatedPage")
    private val templatedPageLink: Link? = null,

    @SerializedName("update")
    private val updateLink: Link? = null,

    @SerializedName("now")
    private val nowLink: Link? = null,

    @SerializedName("templatedNow")
    private val templatedNowLink: Link? = null,

    @SerializedName("previous")
    private val previousLink: Link? = null,

    @SerializedName("bratebex:stream")
    private val streamLink: Link? = null,

    @SerializedName("bratebex:templatedStream")
    private val templatedStreamLink: Link? = null,

    @SerializedName("bratebex:trailerStream")
    private val trailerStreamLink: Link? = null,

    @SerializedName("bratebex:genres")
    private val genres: List<Genre>? = null,

    @SerializedName("bratebex:category")
    val category: Category? = null,

    @SerializedName("bratebex:seeAll")
    private val seeAllLink: SeeAllLink? = null,

    @SerializedName("bratebex:seeTableau")
    private val seeTableauLink: SeeTableauLink? = null,

    @SerializedName("bratebex:myList")
    val myListLink: Link? = null,

    @SerializedName("bratebex:userRating")
    val userRatingLink: Link? = null,

    @SerializedName("bratebex:googleWatchAction")
    val googleWatchActionLink: Link? = null,

    @SerializedName("bratebex:deleteProgress")
    private val deleteProgressLink: Link? = null,
) : Parcelable {

    // Only four private links get getters here. The others, such as `updateLink`, `nowLink`,
    // `previousLink`, `genres`, `seeAllLink` and `seeTableauLink`, are used only by `equals`,
    // `hashCode`, `toString` and the parcel code shown.
    val page: Link? get() = pageLink
    val templatedPage: Link? get() = templatedPageLink
    val stream: Link? get() = streamLink
    // Exposes `deleteProgressLink` under a different public name. `toString` prints the value
    // under this name as well.
    val cwActionRemoveProgress: Link? get() = deleteProgressLink

    // Returns 0 because no field carries special contents such as file descriptors.
    override fun describeContents(): Int = 0

    // Compares each of the nineteen properties with `==`, which treats two nulls as equal. A
    // property left out here but kept in `hashCode` would still satisfy the contract, but two
    // links differing only in that property would compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Links) return false

        return selfLink == other.selfLink &&
            nextLink == other.nextLink &&
            pageLink == other.pageLink &&
            templatedPageLink == other.templatedPageLink &&
            updateLink == other.updateLink &&
            nowLink == other.nowLink &&
            templatedNowLink == other.templatedNowLink &&
            previousLink == other.previousLink &&
            streamLink == other.streamLink &&
            templatedStreamLink == other.templatedStreamLink &&
            trailerStreamLink == other.trailerStreamLink &&
            genres == other.genres &&
            category == other.category &&
            seeAllLink == other.seeAllLink &&
            seeTableauLink == other.seeTableauLink &&
            myListLink == other.myListLink &&
            userRatingLink == other.userRatingLink &&
            googleWatchActionLink == other.googleWatchActionLink &&
            deleteProgressLink == other.deleteProgressLink
    }

    // Folds the properties in declaration order with multiplier 31, where a null adds 0. For
    // example, if only `selfLink` is set with hash h, the result is h·31^18, wrapped to Int. Any
    // property added to `equals` must be added here too.
    override fun hashCode(): Int {
        var result = selfLink?.hashCode() ?: 0
        result = 31 * result + (nextLink?.hashCode() ?: 0)
        result = 31 * result + (pageLink?.hashCode() ?: 0)
        result = 31 * result + (templatedPageLink?.hashCode() ?: 0)
        result = 31 * result + (updateLink?.hashCode() ?: 0)
        result = 31 * result + (nowLink?.hashCode() ?: 0)
        result = 31 * result + (templatedNowLink?.hashCode() ?: 0)
        result = 31 * result + (previousLink?.hashCode() ?: 0)
        result = 31 * result + (streamLink?.hashCode() ?: 0)
        result = 31 * result + (templatedStreamLink?.hashCode() ?: 0)
        result = 31 * result + (trailerStreamLink?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (seeAllLink?.hashCode() ?: 0)
        result = 31 * result + (seeTableauLink?.hashCode() ?: 0)
        result = 31 * result + (myListLink?.hashCode() ?: 0)
        result = 31 * result + (userRatingLink?.hashCode() ?: 0)
        result = 31 * result + (googleWatchActionLink?.hashCode() ?: 0)
        result = 31 * result + (deleteProgressLink?.hashCode() ?: 0)
        return result
    }

    // Prints every property, including the private ones, using the JSON-style short names.
    override fun toString(): String =
        "Links(self=$selfLink, next=$nextLink, page=$pageLink, templatedPage=$templatedPageLink, update=$updateLink, " +
            "now=$nowLink, templatedNow=$templatedNowLink, previous=$previousLink, stream=$streamLink, templatedStream=" +
            "$templatedStreamLink, trailerStream=$trailerStreamLink, genres=$genres, category=$category, seeAllLink=" +
            "$seeAllLink, seeTableauLink=$seeTableauLink, myListLink=$myListLink, userRatingLink=$userRatingLink, " +
            "googleWatchActionLink=$googleWatchActionLink, cwActionRemoveProgress=$deleteProgressLink)"

    // Parcels carry no field names, so the order of writes is the format. Each value gets a 1 flag
    // followed by its body, or a lone 0 when null. Reordering, adding or removing a field here
    // without the same change in `LinksCreator` shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        selfLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        nextLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        pageLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        templatedPageLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        updateLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        nowLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        templatedNowLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        previousLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        streamLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        templatedStreamLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        trailerStreamLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // Writes the flag, then the count, then each genre in list order. An empty list writes 1
        // then 0, which stays distinct from null, written as a single 0.
        genres?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { genre ->
                genre.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        // Category and the two see-links serialize themselves through their own `writeToParcel`,
        // and are read back through their own `CREATOR`.
        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        seeAllLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        seeTableauLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        myListLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        userRatingLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        googleWatchActionLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        deleteProgressLink?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    // Android locates a `Parcelable`'s creator through a static field named `CREATOR`. `@JvmField`
    // makes this a plain static field rather than a getter on the companion.
    companion object {
        @JvmField
        val CREATOR = LinksCreator()
    }

    // Reads the format produced by `writeToParcel` in the same field order. Named arguments are
    // evaluated in the order written, and that order drives the sequence of parcel reads.
    class LinksCreator : Parcelable.Creator<Links> {
        /**
         * Any nonzero flag counts as present. `parcelableCreator<Link>()` from kotlinx.parcelize
         * fetches the `Link` creator that reads the body.
         */
        override fun createFromParcel(source: Parcel): Links = Links(
            selfLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            nextLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            pageLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            templatedPageLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            updateLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            nowLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            templatedNowLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            previousLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            streamLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            templatedStreamLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            trailerStreamLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            genres = if (source.readInt() != 0) {
                // The count is read only after a nonzero flag. A count of 0 yields an empty list
                // rather than null.
                val size = source.readInt()
                // The size passed to `buildList` is only a capacity hint; the loop below adds
                // exactly `size` genres.
                buildList(size) {
                    for (i in 0 until size) {
                        add(Genre.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                // A 0 flag means no count follows, so the next int read belongs to `category`.
                null
            },
            category = if (source.readInt() != 0) Category.CREATOR.createFromParcel(source) else null,
            seeAllLink = if (source.readInt() != 0) SeeAllLink.CREATOR.createFromParcel(source) else null,
            seeTableauLink = if (source.readInt() != 0) SeeTableauLink.CREATOR.createFromParcel(source) else null,
            myListLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            userRatingLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            googleWatchActionLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
            deleteProgressLink = if (source.readInt() != 0) parcelableCreator<Link>().createFromParcel(source) else null,
        )

        /**
         * Gives the framework an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
    }
}
