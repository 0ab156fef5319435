/*
 * Pulls named sub-objects out of a product's JSON and turns each into a typed object through
 * VPGsonCreator. Every parser returns null when its key is absent or not an object, or when
 * parsing fails. The fromJson helper turns the sub-object back into a string before parsing, and
 * logs any exception instead of throwing it. contentUrl supplies the base that firstButtonLink
 * prefixes onto a button's page URL.
 */
package com.bratebex.android.vc2.model

import com.bratebex.network.dto.VPSystem
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.page.sport.product.Epg
import com.bratebex.networkV2.api.dto.page.sport.product.VPProductLinks
import app.country.CountryProvider
import app.logging2.AppLog
import org.json.JSONObject
import app.url.UrlBuilder

object ProductParser {

    private const val EPG = "epg"

    private const val SYSTEM = "system"

    private const val KEY_PAGE_URL = "pageUrl"

    private const val KEY_FIRST_BUTTON = "firstButton"

    private const val KEY_LINKS = "_links"

    private const val CONTENT = "content"

    @JvmStatic
    fun content(json: JSONObject): Content? {
        return json.optJSONObject(CONTENT)?.let { it.fromJson<Content>() }
    }

    @JvmStatic
    fun epg(json: JSONObject): Epg? {
        return json.optJSONObject(EPG)?.let { it.fromJson<Epg>() }
    }

    @JvmStatic
    fun firstButtonLink(json: JSONObject, contentUrl: String): VPLink? {
        return json.optJSONObject(KEY_FIRST_BUTTON)?.let {
            if (it.has(KEY_PAGE_URL)) {
                it.getString(KEY_PAGE_URL)
            } else {
                null
            }
        }?.let { VPLink(contentUrl + it) }
    }

    @JvmStatic
    fun links(json: JSONObject): VPProductLinks? {
        return json.optJSONObject(KEY_LINKS)?.let { it.fromJson<VPProductLinks>() }
    }

    @JvmStatic
    fun system(json: JSONObject): VPSystem? {
        return json.optJSONObject(SYSTEM)?.let { it.fromJson<VPSystem>() }
    }
}

private inline fun <reified T> JSONObject.fromJson(): T? {
    return try {
        // Any Gson or cast failure is caught here, so callers only see null and the exception goes
        // to the log.
        VPGsonCreator.fromJsonString(T::class.java, toString()) as T?
    } catch (e: Exception) {
        AppLog.logException(e)
        null
    }
}

/**
 * Rebuilt on every read from the content base URL and the current country code. It uses
 * UrlBuilder.instance with !!, so that instance must be set before this is read.
 */
val contentUrl: String
    get() = UrlBuilder.instance!!.buildUrl(
        LocalizationCountryManager.getContentBaseUrl(),
        CountryProvider.instance.currentCountryCode
    )
