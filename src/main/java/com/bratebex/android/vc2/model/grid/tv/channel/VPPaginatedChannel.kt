/*
 * Turns one page of a channel's program-listing JSON into VPProgram objects tied to a channel, and
 * keeps the URL of the previous page. Passing a JSON object to the constructor parses it at once,
 * and setJsonObject parses another response into the same instance. Parsing reads "_links" first,
 * for the optional previous href, and then the products array inside "_embedded". Each product is
 * turned into a VPProgram and initialized with the current channel. The org.json getters throw
 * JSONException when "_links", "_embedded" or the products array is missing.
 */
package com.bratebex.android.vc2.model.grid.tv.channel

import app.content.Page
import com.bratebex.android.vc2.model.grid.tv.program.VPProgram
import com.bratebex.networkV2.api.VPGsonCreator
import org.json.JSONArray
import org.json.JSONObject

data class VPPaginatedChannel(var channel: VPChannel? = null,
                              private val jsonObject: JSONObject? = null) : Page() {

    /**
     * Nothing clears this list, so each later parse adds to the programs already held.
     */
    private val programList = ArrayList<VPProgram>()

    /**
     * Only a response that carries a "previous" link overwrites this, so a later page without one
     * keeps the earlier URL.
     */
    var previousLinkUrl: String? = null
        private set

    val programs: List<VPProgram>
        get() = programList

    /**
     * This block must stay below programList's declaration, because init blocks and property
     * initializers run in source order.
     */
    init {
        if (jsonObject != null) {
            parseJson(jsonObject)
        }
    }

    private fun addPrograms(programsArray: JSONArray) {
        for (programIndex in 0 until programsArray.length()) {
            // Each element is turned back into a string so the Gson-based helper can build a
            // VPProgram from it.
            val program = VPGsonCreator.fromJsonString(VPProgram::class.java, programsArray.getJSONObject(programIndex).toString()) as VPProgram
            // Programs are bound to the channel held at parse time, so setting channel later does
            // not change programs already parsed.
            program.initialize(channel)
            programList.add(program)
        }
    }

    private fun getKeyHref(jsonObject: JSONObject): String {
        return jsonObject.getString(KEY_HREF)
    }

    private fun parseEmbeddedObject(jsonObject: JSONObject) {
        val embeddedObject = jsonObject.getJSONObject(KEY_EMBEDDED)
        parseProductsArray(embeddedObject)
    }

    private fun parseJson(jsonObject: JSONObject) {
        // The links are parsed first, so a response without "_links" throws before any program is
        // added.
        parseLinksObject(jsonObject)
        parseEmbeddedObject(jsonObject)
    }

    private fun parseLinksObject(jsonObject: JSONObject) {
        val linksObject = jsonObject.getJSONObject(KEY_LINKS)
        parsePreviousObject(linksObject)
    }

    private fun parsePreviousObject(jsonObject: JSONObject) {
        if (jsonObject.has(KEY_PREVIOUS)) {
            val previousObject = jsonObject.getJSONObject(KEY_PREVIOUS)
            previousLinkUrl = getKeyHref(previousObject)
        }
    }

    private fun parseProductsArray(jsonObject: JSONObject) {
        val productsArray = jsonObject.getJSONArray(KEY_PRODUCTS)
        addPrograms(productsArray)
    }

    /**
     * This is false until at least one product has been parsed.
     */
    override fun hasData(): Boolean {
        return programs.isNotEmpty()
    }

    fun setJsonObject(jsonObject: JSONObject) {
        parseJson(jsonObject)
    }

    companion object {
        private const val KEY_PRODUCTS = "bratebex:products"
        private const val KEY_EMBEDDED = "_embedded"
        private const val KEY_LINKS = "_links"
        private const val KEY_PREVIOUS = "previous"
        private const val KEY_HREF = "href"
    }
}
