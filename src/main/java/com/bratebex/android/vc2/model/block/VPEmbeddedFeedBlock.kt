/*
 * Builds a block holding only a title and a feed href read straight from JSON; parseBaseBlock is
 * never called, so the other base fields stay as the empty constructor leaves them.
 */
package com.bratebex.android.vc2.model.block

import org.json.JSONObject

class VPEmbeddedFeedBlock(jsonObject: JSONObject) : VPBlock() {

    @Transient
    var feedLink: String? = null

    init {
        val link = jsonObject.optJSONObject(KEY_LINKS)
        // Null when _links or the feed object is missing. A missing href gives "".
        feedLink = link?.optJSONObject(KEY_MONTEROSA_FEED)?.optString(KEY_HREF)
        title = jsonObject.optString(KEY_TITLE)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_LINKS = "_links"
        private const val KEY_MONTEROSA_FEED = "monterosa:feed"
        private const val KEY_HREF = "href"
    }
}
