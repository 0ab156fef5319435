/*
 * Reads the phone-portrait and tablet-landscape image URLs from a deeply nested CMS content value
 * at construction. Any object missing along the _embedded path is logged, and both URLs stay null.
 */
package com.bratebex.android.vc2.model.block

import app.logging2.AppLog

import org.json.JSONException
import org.json.JSONObject

class VPBannerBlock(aJsonObject: JSONObject) {
    var phonePortraitImageUrl: String? = null
    var tabletLandscapeImageUrl: String? = null

    init {
        parseListBlockBanners(aJsonObject)
    }

    private fun parseListBlockBanners(aJsonObject: JSONObject) {
        try {
            val contentValue = aJsonObject.getJSONObject("_embedded")
                    .getJSONObject("bratebex:cms").getJSONObject("body")
                    .getJSONObject("main").getJSONObject("content-1")
                    .getJSONObject("value")
            // optString returns an empty string, not null, when the key is absent.
            phonePortraitImageUrl = contentValue.optString("phone-portrait")
            tabletLandscapeImageUrl = contentValue.optString("tablet-landscape")
        } catch (e: JSONException) {
            AppLog.logException(e)
        }

    }
}
