/*
 * Runs the geolocation fetch on the io dispatcher, and a null link returns null without any
 * request.
 */
package app.settings

import com.bratebex.network.features.login.PortabilityResponse
import com.bratebex.network.features.login.VPLink
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

class GetGeolocationUseCase(
  private val api: AppDispatchers
) {
  suspend fun fetchPortability(link: VPLink?): PortabilityResponse? =
    link?.let { withContext(api.io) { GeolocationCoroutine(it)() } }
}
