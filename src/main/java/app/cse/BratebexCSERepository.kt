/*
 * Sends a consent report to a given address. It reads the current client configuration, merges
 * that configuration's consent data into the report, and passes the result with the address string
 * to the API service, all within one suspending call.
 */
package app.cse

import android.net.Uri
import app.network.api.ApiService
import cse.model.CSEReport
import cse.model.CSEReport.Companion.withConsentData
import kotlinx.coroutines.coroutineScope

class BratebexCSERepository(
    private val cseClientConfigurationProvider: CSEClientConsentDataProvider,
    private val cseConnector: ApiService,
) : CSERepository {

    override suspend fun sendEvent(
        cseUrl: Uri,
        consentData: CSEReport
    ) {
        coroutineScope {
            // Failures while sending are swallowed
            runCatching {
                // The configuration is read anew on every call, so changes to consent data apply
                // to the next event sent.
                val cseClientConfig = cseClientConfigurationProvider.clientCSEConfiguration()
                val cseReportToSend = consentData.withConsentData(cseClientConfig.consentData)
                val cseUrlString = cseUrl.toString()

                cseConnector.sendRequest(cseUrlString, cseReportToSend)
            }
        }
    }
}
