package api

import android.net.Uri

/**
 * Sends an authorized JSON PUT on the main engine; the response is closed unread.
 */
suspend fun PutMyListRequest(targetUrl: Uri, accessToken: String, body: String) {
    val urlStr = targetUrl.toString()
    val requestBuilder = RequestBuilder.buildPutRequestWithToken(urlStr, accessToken, body)
    val engine = VPApi.component.createMainFactory()
    engine.executeSynchronously(requestBuilder)?.close()
}
