package masking

/**
 * Hides personal data in log text before it leaves the device: e-mail addresses and the values of
 * token, password, code and pin parameters are replaced by the given mask.
 */
object LogMasker {
    private val email = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private val secret = Regex("(?i)(\\b(?:access_?token|refresh_?token|token|password|pin|code)[\"']?\\s*[=:]\\s*[\"']?)[^&\\s\"',}]+")

    fun mask(mask: String, original: String): String =
        secret.replace(email.replace(original, mask)) { it.groupValues[1] + mask }
}
