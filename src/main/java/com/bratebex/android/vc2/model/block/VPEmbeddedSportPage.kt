package com.bratebex.android.vc2.model.block

import java.net.URI

import org.json.JSONException
import org.json.JSONObject

class VPEmbeddedSportPage @Throws(JSONException::class) constructor(jsonObject: JSONObject) : VPBlock() {

    @Transient
    var sportData: String? = null

    init {
        // _embedded and bratebex:article are optional, but once the article exists, a missing
        // _links or universal link throws JSONException out of the constructor. Only the URI path
        // is kept.
        sportData = jsonObject.optJSONObject(KEY_EMBEDDED)
                ?.optJSONObject(KEY_BRATEBEX_ARTICLE)
                ?.getJSONObject(KEY_LINKS)
                ?.getJSONObject(KEY_UNIVERSAL_LINK)
                ?.optString(KEY_HREF)?.let {
                    val uri = URI.create(it)
                    uri.path
                } ?: ""
        title = jsonObject.optString(KEY_TITLE)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_EMBEDDED = "_embedded"
        private const val KEY_BRATEBEX_ARTICLE = "bratebex:article"
        private const val KEY_LINKS = "_links"
        private const val KEY_UNIVERSAL_LINK = "bratebex:universalLink"
        private const val KEY_HREF = "href"
    }
}
