/*
 * Registers a push notification token by PUTting the Gson-serialized request with the given
 * authorization. When a profile id is supplied, its value is expanded into the URL template first.
 * Any exception, from expansion or execution, is logged and turned into a null result.
 */
package api

import app.network.client.NetworkClients
import com.damnhandy.uri.template.UriTemplate
import app.logging2.AppLog
import network.NetworkEngine
import app.push2.RegisterNotificationTokenRequest
import okhttp3.Response

object VPFirebaseNetworkApi {
    suspend fun registerFireBaseToken(url: String, auth: String, userData: RegisterNotificationTokenRequest, ProfileID: String?): Response? {
        return try {
            var gUrl = url
            // Without ProfileID, the url is sent as given, with no template expansion.
            if(ProfileID != null){
            gUrl = UriTemplate.fromTemplate(gUrl)
                .expand(mapOf<String, Any>("profileId" to ProfileID))
            }
            val engine: NetworkEngine = NetworkClients.sInstance.createMainFactory()
            val request = RequestBuilder.buildPutRequest(gUrl, auth, userData)
            engine.executeSynchronously(request)
        } catch (e: Exception) {
            AppLog.logThrowable(e)
            null
        }
    }

}
