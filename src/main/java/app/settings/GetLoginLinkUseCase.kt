/*
 * Runs the login link fetch on the io dispatcher of AppDispatchers.
 */
package app.settings

import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

class GetLoginLinkUseCase(
  private val api: AppDispatchers
) {
  suspend fun fetchLoginLinks(): LoginLinks? = withContext(api.io) { LoginLinkCoroutine()() }
}
