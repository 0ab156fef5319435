/*
 * Maps the _links object of a sport product, one nullable link per key, with every key but self
 * prefixed with bratebex:. Gson fills the fields by reflection, so the private setters do not
 * block parsing. Only pageLink, streamLink, templatedStreamLink and templatedTrailerLink can be
 * reassigned by other code. A key missing from the JSON leaves its field null.
 */
package com.bratebex.network_v2.api.dto.page.sport.product

import com.bratebex.network.features.login.VPLink

import com.google.gson.annotations.SerializedName
class VPProductLinks {
    @SerializedName("bratebex:articlePage")
    var articlePageLink: VPLink? = null
        private set

    @SerializedName("bratebex:deleteProgress")
    var deleteProgressLink: VPLink? = null
        private set

    @SerializedName("bratebex:dtg")
    var dtgLink: VPLink? = null
        private set

    @SerializedName("bratebex:epgChannel")
    var epgChannelLink: VPLink? = null
        private set

    /**
     * VPSportProduct reads only the first entry, for genreId and genreTitle, so an empty list
     * gives the same results there as null.
     */
    @SerializedName("bratebex:genres")
    var genres: List<VPGenreLink>? = null
        private set

    @SerializedName("bratebex:hiddenObjectsForFixiV2")
    var hiddenObjectsLink: VPLink? = null
        private set

    @SerializedName("bratebex:myList")
    var myListLink: VPLink? = null
        private set

    @SerializedName("bratebex:nhlGameCenter")
    var nhlGameCenterLink: VPLink? = null
        private set

    @SerializedName("bratebex:page")
    var pageLink: VPLink? = null

    @SerializedName("self")
    var selfLink: VPLink? = null
        private set

    @SerializedName("bratebex:star")
    var starLink: VPLink? = null
        private set

    @SerializedName("bratebex:stream")
    var streamLink: VPLink? = null

    @SerializedName("bratebex:seeTableau")
    var tableauLink: VPLink? = null
        private set

    @SerializedName("bratebex:templatedPage")
    var templatedPageLink: VPLink? = null
        private set

    @SerializedName("bratebex:templatedStream")
    var templatedStreamLink: VPLink? = null

    /**
     * The annotation key is bratebex:trailerStream, not a templated key, despite the property name.
     */
    @SerializedName("bratebex:trailerStream")
    var templatedTrailerLink: VPLink? = null

    @SerializedName("bratebex:universalLink")
    var universalLink: VPLink? = null
        private set

    @SerializedName("bratebex:userRating")
    var userRatingLink: VPLink? = null
        private set
}
