/*
 * Builds a block of navigation links straight from an org.json object. The constructor resets
 * links, runs the shared base parsing, reads an optional styles array into style, then turns every
 * entry of the links array under _embedded into a VPLink. A missing _embedded object or links
 * array throws JSONException out of the constructor.
 */
package com.bratebex.android.vc2.model.block

import com.bratebex.android.vc2.model.block.helper.VPBlockHelper
import com.bratebex.network.features.login.VPLink

import org.json.JSONException
import org.json.JSONObject

class NavigationLinksBlock @Throws(JSONException::class) constructor(jsonObject: JSONObject) : VPBlock() {
    private companion object {
        private const val STYLES = "styles"
        private const val KEY_LINKS = "bratebex:links"
    }

    var links: List<VPLink>

    init {
        links = emptyList()
        populateNavigationLinksBlock(jsonObject)
    }

    @Throws(JSONException::class)
    private fun parseNavigationLinksBlock(jsonObject: JSONObject) {
        val stylesArray = jsonObject.optJSONArray(STYLES)

        if (stylesArray != null) {
            style = VPBlockHelper.getSupportedBlockStyle(stylesArray)
        }
        val linksList = mutableListOf<VPLink>()
        val linksJsonList = jsonObject.getJSONObject("_embedded").getJSONArray(KEY_LINKS)
        // When the array is empty, the range 0..-1 is empty, so links ends up as an empty list.
        for (i in 0..linksJsonList.length()-1) {
            val jsonLink = linksJsonList.getJSONObject(i)
            val vpLink = VPLink(jsonLink)
            linksList.add(vpLink)
        }

        links = linksList
    }

    @Throws(JSONException::class)
    fun populateNavigationLinksBlock(aJsonObject: JSONObject) {
        parseBaseBlock(aJsonObject)
        parseNavigationLinksBlock(aJsonObject)
    }
}
