/*
 * Consent for the strictly necessary group; isConsentGiven returns consentGiven, which defaults to
 * false.
 */
package app.callback

data class StrictlyNecessaryConsent(val consentGiven: Boolean = false): Consent() {
    override fun isConsentGiven(): Boolean = consentGiven
}
