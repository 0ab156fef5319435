/*
 * Consent for the targeting group; isConsentGiven returns consentGiven, which defaults to false.
 */
package app.callback

data class TargetingConsent(val consentGiven: Boolean = false): Consent() {
    override fun isConsentGiven(): Boolean = consentGiven
}
