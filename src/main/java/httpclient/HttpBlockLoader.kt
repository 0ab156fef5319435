/*
 * Loads one list block over HTTP: the URI template is expanded, sent as an asynchronous GET
 * through an intercepted client, and the result is reported to a BlockLoadListener. Both callback
 * methods lead into handleResponse, which parses the body as JSON only for a 200 response with
 * non-empty text. It wraps the JSON in a VPListBlock and calls onListBlock once, passing null for
 * a network failure, any other status, empty text or JSON that fails to parse.
 */
package httpclient

import api.RequestBuilder
import app.blocks2.BlockLoadListener
import app.logging2.AppLog
import app.network.client.NetworkClients
import app.network2.ResponseCallback
import com.damnhandy.uri.template.UriTemplate
import com.bratebex.android.vc2.model.block.VPListBlock
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class HttpBlockLoader {

    fun fetchBlock(uri: String, loadListener: BlockLoadListener) {
        // expand() is given no variable values, so any variables in the template expand with
        // nothing bound.
        val template = UriTemplate.fromTemplate(uri)
        AppLog.infoTagged("VPHttpClient", "Get uri : ${template.expand()}")

        val expandedUri = template.expand()
        val request = RequestBuilder.buildGetRequest(expandedUri)

        NetworkClients.sInstance.createInterceptedFactory().executeAsynchronously(request, object : ResponseCallback {
            override fun onFailure(exception: IOException) {
                // A network failure is handled like a response with status -1, so the listener
                // still receives null.
                handleResponse(null, null)
            }

            @Throws(IOException::class)
            override fun onResponse(response: Response) {
                var responseText: String? = null
                // Only 2xx responses have their body read; string() reads the whole body and may
                // throw the IOException that @Throws declares.
                if (response.isSuccessful) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        responseText = responseBody.string()
                    }
                }
                handleResponse(responseText, response)
            }

            fun handleResponse(responseText: String?, response: Response?) {
                val statusCode = response?.code ?: -1

                AppLog.debugTagged("VPHttpClient", "Get http response stream")
                AppLog.debugTagged("VPHttpClient", "getResponseFromStream() httpStatus: $statusCode")

                val httpStatusOK = statusCode == HttpURLConnection.HTTP_OK
                val httpStatus404Found = statusCode == HttpURLConnection.HTTP_NOT_FOUND

                var receivedData: JSONObject? = null

                // A 2xx status other than 200, such as 204, had its body read above but is still
                // treated as a failure here.
                if (responseText != null && responseText.isNotEmpty() && httpStatusOK) {
                    try {
                        receivedData = JSONObject(responseText)
                        AppLog.warnTagged("VPHttpClient", "JSON parsing was a success")
                    } catch (exception: JSONException) {
                        AppLog.errorTagged("VPHttpClient", "Failed to parse JSONObject from incoming data: $responseText, setting result to null", null)
                        AppLog.logException(exception)
                        receivedData = null
                    }

                } else {
                    if (httpStatus404Found) {
                        AppLog.errorTagged("VPHttpClient", "getResponseFromData, failed to parse data, http responds code 404", null)
                    } else {
                        AppLog.errorTagged(
                            "VPHttpClient",
                            """"getResponseFromData, failed with http responds code:"
                        $statusCode
                        " received data:"
                        $responseText
                """.trimIndent(),
                            null)
                    }
                    receivedData = null
                }

                val httpResponseSuccess = statusCode == HttpURLConnection.HTTP_OK

                // This logs the case of a 200 whose text was empty or failed to parse.
                if (httpResponseSuccess && receivedData == null) {
                    AppLog.errorTagged("VPHttpClient", "Failed to extract incoming response data", null)
                }
                AppLog.debugTagged("VPHttpClient", "Let callback handle result")
                var listBlock: VPListBlock? = null
                if (httpResponseSuccess && receivedData != null) {
                    try {
                        // The VPListBlock constructor can throw JSONException, which leaves
                        // listBlock null.
                        listBlock = VPListBlock(receivedData)
                    } catch (e: JSONException) {
                        AppLog.error("Error while parsing json", e)
                    }

                }
                // Every path through handleResponse ends here, and it passes a block only when the
                // status was 200 and both parses succeeded.
                loadListener.onListBlock(listBlock)
            }
        })
    }
}
