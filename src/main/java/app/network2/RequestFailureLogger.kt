/*
 * Logs the URL and status code at verbose level when a response is unsuccessful, such as a 404;
 * IOException failures are dropped without logging.
 */
package app.network2

import app.logging2.AppLog
import java.io.IOException
import okhttp3.Response as HttpResponse

internal class RequestFailureLogger(private val url: String) : ResponseCallback {
    override fun onFailure(e: IOException) {}

    @Throws(IOException::class)
    override fun onResponse(response: HttpResponse) {
        if (!response.isSuccessful) {
            AppLog.verbose("Request to $url failed with code ${response.code}", null)
        }
    }
}
