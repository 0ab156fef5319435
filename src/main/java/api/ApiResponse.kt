/*
 * Wraps an OkHttp response and, in the main constructor, reads the body once as UTF-8 JSON into
 * either a success payload or an error object, chosen by the HTTP status. The parsed flag is set
 * only after a Gson call returns, and success() requires it together with a successful status. The
 * no-argument constructor gives an empty response: success() is false and httpStatusCode is -1.
 */
package api

import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.bratebex.networkV2.api.VPGsonCreator
import app.gson.ApiResponse as ApiResponseContract
import java.io.IOException
import java.io.InputStreamReader
import app.logging2.AppLog
import okhttp3.Response

class ApiResponse<T, Y> : ApiResponseContract<T?, Y?> {
    var httpResponse: Response? = null
    private var dataType: Class<T>? = null

    override var data: T? = null


    override var apiError: Y? = null
    /**
     * Stays false when the body is missing, when an error body is not JSON, or when reading or
     * parsing throws.
     */
    private var parsed = false

    constructor(httpResponse: Response?, dataType: Class<T>, errorType: Class<Y>) {
        this.httpResponse = httpResponse
        this.dataType = dataType
        // A null response or body returns early, leaving data and apiError null and parsed false.
        val responseBody = httpResponse?.body ?: return
        try {
            val reader = InputStreamReader(responseBody.source().inputStream(), "UTF-8")

            val jr = JsonReader(reader)
            try {
                // Error bodies are parsed as errorType only when Content-Type mentions
                // application/json. For example, a 500 with text/html leaves apiError null.
                if (httpResponse.isSuccessful) {
                    // If getGson() returns null, data stays null but parsed still becomes true.
                    data = VPGsonCreator.getGson()?.fromJson(jr, TypeToken.get(dataType))
                    parsed = true
                } else {
                    val contentType = httpResponse.header("Content-Type") ?: ""
                    if (contentType.contains("application/json")) {
                        apiError = VPGsonCreator.getGson()?.fromJson(jr, TypeToken.get(errorType))
                        parsed = true
                    } else {
                        apiError = null
                    }
                }
            } finally {
                // Closing the JsonReader also closes the underlying reader, so the body stream is
                // released even when parsing throws.
                jr.close()
            }
        } catch (e: IOException) {
            AppLog.errorTagged("q", "IOException: " + e.message, e)
        } catch (e: JsonIOException) { // Failed to parse JSON content
            AppLog.errorTagged("q", "JsonIOException: " + e.message, e)
        } catch (e: JsonSyntaxException) { // Failed to parse JSON content
            AppLog.errorTagged("q", "JsonSyntaxException: " + e.message, e)
        }
    }

    constructor() : super() {
        data = null
        httpResponse = null
        apiError = null
    }


    /**
     * -1 stands for "no response" and is never a real HTTP code.
     */
    override val httpStatusCode: Int
        get() = httpResponse?.code ?: -1


    override fun success(): Boolean {
        return parsed
                && httpResponse != null
                && httpResponse!!.isSuccessful
    }


    override fun toString(): String {
        return "VPApiResponse{" +
                "data=" + data +
                ", type=" + dataType +
                ", tesponse=" + httpResponse +
                ", apiError=" + apiError +
                '}'
    }
}
