package locale.info

/** The country of the signed-in user's account, or null when none is known. */
interface AccountCountryProvider {
    fun getCountryCode(): String?
}
