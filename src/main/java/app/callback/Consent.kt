/*
 * Sealed base for the consent kinds; isConsentGiven returns false unless a subclass overrides it.
 */
package app.callback

sealed class Consent {
    open fun isConsentGiven(): Boolean = false
}
