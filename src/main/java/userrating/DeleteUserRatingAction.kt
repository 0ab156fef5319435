/*
 * Sends an authorized DELETE to the given URL template on the IO dispatcher, as an extension that
 * reads no view-model state.
 */
package userrating

import api.RequestBuilder
import api.VPApi
import com.damnhandy.uri.template.UriTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.EMPTY_REQUEST
import app.profile5.UserSession
import network.NetworkEngine

suspend fun UserRatingViewModel.deleteUserRating(url: String) {
    withContext(Dispatchers.IO) {
        // Expanded with no variables, so any template variables in url are left unset.
        val expandedUrl = UriTemplate.fromTemplate(url).expand()
        val accessToken = UserSession.instance?.copyUserData()?.accessToken ?: ""

        val request = RequestBuilder.authorizedRequestBuilder(accessToken)
            .url(expandedUrl)
            .method("DELETE", EMPTY_REQUEST)
            .build()
        // The response is not returned to the caller.
        NetworkEngine(VPApi.component.authorizationClient).executeSynchronously(request)
    }
}
