package consent

/**
 * Consent categories as sent in the tracking consentData lists (approved / rejected).
 */
enum class ConsentCategory(val value: String) {
    FUNCTIONAL("functional"),
    PERFORMANCE("performance"),
    TARGETED("targeted"),
    TARGETED_ADVERTISING("targeted_advertising"),
    USER_LOGGED_IN("user_logged_in"),
}
