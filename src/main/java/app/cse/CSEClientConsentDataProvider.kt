/*
 * Wraps a function that supplies the client configuration, including its optional consent data, on
 * demand.
 */
package app.cse

import cse.model.CSEReport

data class CSEClientConsentDataProvider(
    val clientCSEConfiguration: () -> CSEClientConfiguration
) {

    data class CSEClientConfiguration(
        val clientVersion: String = "Android-25.20.3",
        val consentData: CSEReport.ConsentData?
    )
}
