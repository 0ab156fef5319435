/*
 * Authorizes playback for one product by expanding its templated stream URI with the current
 * streaming configuration. It then calls the repository off the main path and publishes a
 * successful response on the view model.
 */
package app.auth.constants

import android.net.Uri
import app.logging2.AppLog
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import kotlinx.coroutines.withContext
import network.NetworkResult

class AuthorizePlaybackCoroutine(
    private val viewModel: AuthViewModel,
    private val product: VPProduct
) {

    suspend fun run() {
        try {
            val config = viewModel.streamingEnvConfigProvider.configuration()

            val url: String = product.templatedStream
            val authUrl = config.expandUri(Uri.parse(url))

            AppLog.warn("authorizePlayback(), authUrl:[$authUrl]", null)

            val authRepository = viewModel.authRepository
            // Runs the network call on the repository's IO dispatcher and resumes in the caller's
            // context. LiveData.value may only be set on the main thread, so run() must be called
            // from it.
            val result = withContext(authRepository.dispatcherProvider.io) {
                authRepository.authPlayback(authUrl)
            }

            // A non-success result leaves the earlier authorization value untouched and is only
            // logged.
            if (result is NetworkResult.Success<*>) {
                viewModel.authorizationResult.value = result.data as VPPlaybackAuthorizationResponse
            }

            AppLog.warn("result:[$result]", null)
        } catch (e: Exception) {
            AppLog.error("While authorize playback", e)
        }
    }
}
