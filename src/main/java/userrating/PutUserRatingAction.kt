/*
 * Sends an authorized PUT with the rating as its JSON body to the given URL template, on the IO
 * dispatcher. Like deleteUserRating, it returns nothing to the caller.
 */
package userrating

import api.RequestBuilder
import api.VPApi
import com.damnhandy.uri.template.UriTemplate
import net.zalnotia.json.JsonSerializers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import app.profile5.UserSession
import network.NetworkEngine

suspend fun UserRatingViewModel.putUserRating(url: String, userRating: String) {
    withContext(Dispatchers.IO) {
        val expandedUrl = UriTemplate.fromTemplate(url).expand()
        // The token comes from a copy of the session's user data; with no session or token an
        // empty string is sent.
        val accessToken = UserSession.instance?.copyUserData()?.accessToken ?: ""
        // For a rating value v the body becomes {"userRating":"v"}.
        val userRatingMap = mapOf("userRating" to userRating)
        // Request body is the rating encoded as a JSON object
        val json = JsonSerializers.converterSerializer.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            userRatingMap
        )
        val request = RequestBuilder.buildPutRequestWithToken(expandedUrl, accessToken, json)
        // Runs synchronously inside the IO context; the response is not read.
        NetworkEngine(VPApi.component.authorizationClient).executeSynchronously(request)
    }
}
