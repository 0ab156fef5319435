/*
 * Builds the start-page URL for the current market and fetches it synchronously. The response is
 * wrapped with PageMetadata as its success type and AuthenticationResponseError as its error type.
 */
package login2

import android.text.TextUtils
import api.ApiResponse
import api.RequestBuilder
import api.VPApi
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.AuthenticationResponseError
import app.country.CountryProvider
import kotlinx.coroutines.runBlocking
import app.logging2.AppLog
import app.network.Market
import app.page.PageMetadata
import app.store.ConsumptionMode
import app.url.UrlBuilder

object StartPage {
    fun fetchStartPage() : ApiResponse<PageMetadata, AuthenticationResponseError>{
        val countryProvider = CountryProvider.instance
        // When the current country code equals Market.NONE's code, Market.DEFAULT's code is used
        // in the URL instead.
        val market = if (TextUtils.equals(countryProvider.currentCountryCode, Market.NONE.code)) {
            Market.DEFAULT.code
        } else {
            countryProvider.getCurrentCountryCode()
        }
        // The literal {?appStore} appends a URI-template query expression, so a built base URL B
        // expands to B?appStore=<store name>.
        val startPageUrl = "${UrlBuilder.instance!!.buildUrl(LocalizationCountryManager.getContentBaseUrl(), market)}{?appStore}"
        AppLog.warnTagged("VPApi", "startPageUrl: $startPageUrl")
        val url = UriTemplate
            .fromTemplate(startPageUrl)
            .expand(mapOf("appStore" to ConsumptionMode.appStoreName))

        val request = RequestBuilder.buildGetRequest(url)

        val client = VPApi.component.createInterceptedFactory()
        // Blocks the calling thread until the response arrives.
        val response = runBlocking { client.executeSynchronously(request) }
        return ApiResponse(response, PageMetadata::class.java, AuthenticationResponseError::class.java)
    }
}
