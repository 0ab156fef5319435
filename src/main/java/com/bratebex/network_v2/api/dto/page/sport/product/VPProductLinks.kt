package com.bratebex.network_v2.api.dto.page.sport.product

import com.bratebex.network.features.login.VPLink

import k5.b_2

/**
 * Every link starts null. pageLink, streamLink, templatedStreamLink and templatedTrailerLink have
 * public setters; the rest are set only from inside this class or by reflection.
 */
class VPProductLinks {
    @b_2("bratebex:articlePage")
    var articlePageLink: VPLink? = null
        private set

    @b_2("bratebex:deleteProgress")
    var deleteProgressLink: VPLink? = null
        private set

    @b_2("bratebex:dtg")
    var dtgLink: VPLink? = null
        private set

    @b_2("bratebex:epgChannel")
    var epgChannelLink: VPLink? = null
        private set

    /**
     * VPSportProduct reads only the first genre, for both genreId and genreTitle.
     */
    @b_2("bratebex:genres")
    var genres: List<VPGenreLink>? = null
        private set

    @b_2("bratebex:hiddenObjectsForFixiV2")
    var hiddenObjectsLink: VPLink? = null
        private set

    @b_2("bratebex:myList")
    var myListLink: VPLink? = null
        private set

    @b_2("bratebex:nhlGameCenter")
    var nhlGameCenterLink: VPLink? = null
        private set

    @b_2("bratebex:page")
    var pageLink: VPLink? = null

    @b_2("self")
    var selfLink: VPLink? = null
        private set

    @b_2("bratebex:star")
    var starLink: VPLink? = null
        private set

    @b_2("bratebex:stream")
    var streamLink: VPLink? = null

    @b_2("bratebex:seeTableau")
    var tableauLink: VPLink? = null
        private set

    @b_2("bratebex:templatedPage")
    var templatedPageLink: VPLink? = null
        private set

    @b_2("bratebex:templatedStream")
    var templatedStreamLink: VPLink? = null

    /**
     * The annotation key is bratebex:trailerStream, not a templated key, despite the property name.
     */
    @b_2("bratebex:trailerStream")
    var templatedTrailerLink: VPLink? = null

    @b_2("bratebex:universalLink")
    var universalLink: VPLink? = null
        private set

    @b_2("bratebex:userRating")
    var userRatingLink: VPLink? = null
        private set
}
