/*
 * Handles the result of a OneTrust request. On failure it passes false to the given callback. On
 * success it reads the stored status of groups C0001 to C0004 from ConsentManager.oneTrustSDK,
 * writes each into ConsentManager.consents, and then passes true. ConsentManager.oneTrustSDK must
 * already be assigned when success arrives.
 */
package app.callback

import app.consent.ConsentOptions
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class ConsentCallback(private val callback: ConsentOptions) : OTCallback {

    override fun onFailure(failureResponse: OTResponse) {
        callback(false)
    }

    override fun onSuccess(successResponse: OTResponse) {

        val strictlyNecessaryStatus = ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0001")
        ConsentManager.updateGroupConsent(strictlyNecessaryStatus, "C0001")
        val performanceStatus = ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0002")
        ConsentManager.updateGroupConsent(performanceStatus, "C0002")
        val functionalStatus = ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0003")
        ConsentManager.updateGroupConsent(functionalStatus, "C0003")
        val targetingStatus = ConsentManager.oneTrustSDK.getConsentStatusForGroupId("C0004")
        ConsentManager.updateGroupConsent(targetingStatus, "C0004")

        // Runs only after all four groups are written, so the receiver sees the updated consents.
        callback(true)
    }

}
