/*
 * Consent for the functional group; isConsentGiven returns consentGiven, which defaults to false.
 */
package app.callback

data class FunctionalConsent(val consentGiven: Boolean = false): Consent() {
    override fun isConsentGiven(): Boolean = consentGiven
}
