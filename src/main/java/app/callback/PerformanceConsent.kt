/*
 * Consent for the performance group; isConsentGiven returns consentGiven, which defaults to false.
 */
package app.callback

data class PerformanceConsent(val consentGiven: Boolean = false): Consent() {
    override fun isConsentGiven(): Boolean = consentGiven
}
