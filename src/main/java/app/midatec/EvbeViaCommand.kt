/*
 * Sends one GET request to the URL carried by a bus message and wraps the raw reply in an
 * ApiResponse that is typed with both a success class and an error class.
 */
package app.midatec

import androidx.fragment.app.FragmentActivity
import api.RequestBuilder
import api.ApiResponse
import api.VPApi
import app.pageloader.AsyncExecutable
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.fragment.evbevia.bus.VPEvbeViaBusMessage
import com.bratebex.network.features.login.AuthenticationResponseError
import com.bratebex.networkV2.api.dto.evbevia.VPEvbeviaResponse
import kotlinx.coroutines.runBlocking

class EvbeViaCommand(
    context: FragmentActivity,
    val message: VPEvbeViaBusMessage?
) : AsyncExecutable<ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>?> {
    override fun execute(): ApiResponse<VPEvbeviaResponse, AuthenticationResponseError>? {
        // When the message or its url is null, no request is made and execute returns null.
        message?.url?.let { url ->
            val request = RequestBuilder.buildGetRequest(UriTemplate.fromTemplate(url).expand())
            val engine = VPApi.component.createMainFactory()
            // runBlocking keeps the calling thread waiting until the reply arrives.
            val response = runBlocking { engine.executeSynchronously(request) }
            return ApiResponse(response, VPEvbeviaResponse::class.java, AuthenticationResponseError::class.java)
        }
        return null
    }

    override val tag: String get() = "a $message"
}
