package com.bratebex.network.features.evbevia

import com.bratebex.network.Link
import com.bratebex.network.dto.VPPageLinks
import com.bratebex.network.features.evbevia.data.TechNotice

/**
 * What a page hands on for its tech notices: the evbevia link to poll and the notices it carried.
 */
data class EvbeViaArguments(
    val evbeviaLink: Link?,
    val notices: List<TechNotice>?
) {
    companion object {
        fun from(pageLinks: VPPageLinks): EvbeViaArguments =
            EvbeViaArguments(pageLinks.evbeviaLink, pageLinks.notices)
    }
}
