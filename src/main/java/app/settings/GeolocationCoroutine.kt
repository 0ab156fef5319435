/*
 * Fetches a portability response from a link's URI template and returns null on an API error, on
 * missing data or on any exception.
 */
package app.settings

import api.VPApi
import app.logging2.AppLog
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.network.features.login.PortabilityResponse
import com.bratebex.network.features.login.VPLink

class GeolocationCoroutine(
  private val link: VPLink
) {
  suspend operator fun invoke(): PortabilityResponse? {
    return try {
      UriTemplate.fromTemplate(link.href).expand().let {
        val response: api.ApiResponse<*, *> = VPApi.fetchSync(urlStr = it)
        if (response.apiError == null && response.data != null) {
          // A data object of another type makes this cast throw, and the catch below turns that
          // into null.
          return@let response.data as PortabilityResponse
        } else null
      }
    } catch(exc: Exception) {
      AppLog.error("Error getting geolocation", exc)
      null
    }
  }
}
