/*
 * Declares the single POST endpoint used to upload a SplunkRequest body.
 */
package app.logging.splunk

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

internal interface LogApi {

    @POST("client-logs/log-body")
    suspend fun postLogBody(@Body request: SplunkRequest)
}
