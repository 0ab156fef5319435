/*
 * Builds a product block from an org.json object. The constructor parses the styles first and then
 * the embedded product or article, because the chosen style is passed into VPProduct. A missing
 * type or _embedded key, or a missing product or article object, throws JSONException out of the
 * constructor.
 */
package com.bratebex.android.vc2.model.block

import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.constants.BlockConstants
import com.bratebex.android.vc2.model.block.helper.VPBlockHelper
import org.json.JSONException
import org.json.JSONObject

class VPProductBlock @Throws(JSONException::class) constructor(jsonObject: JSONObject) : VPBlock() {

    @Transient
    var product: VPProduct? = null

    init {
        populateProductPageBlock(jsonObject)
    }

    @Throws(JSONException::class)
    private fun parseProductPageBlock(blockJson: JSONObject) {
        // A missing styles array leaves the inherited style untouched; an array with no supported
        // entry sets it to an empty string.
        val styleArray = blockJson.optJSONArray("styles")
        if (styleArray != null) {
            style = VPBlockHelper.getSupportedBlockStyle(styleArray)
        }

        val blockType: String = blockJson.getString("type")
        // Only the article type reads the article key; every other type value reads the product
        // key.
        when (blockType) {
            BlockConstants.BLOCK_TYPE_ARTICLE -> {
                product = VPProduct(blockJson.getJSONObject("_embedded").getJSONObject(KEY_BRATEBEX_ARTICLE), style)
            }
            else -> {
                product = VPProduct(blockJson.getJSONObject("_embedded").getJSONObject(KEY_BRATEBEX_PRODUCT), style)
            }
        }
    }

    @Throws(JSONException::class)
    fun populateProductPageBlock(aJsonObject: JSONObject) {
        parseProductPageBlock(aJsonObject)
    }
}
