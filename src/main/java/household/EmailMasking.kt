package household

/**
 * Hides the local part of an e-mail address but its first character, e.g. "jane@mail.com" gives
 * "j***@mail.com". Text without a local part of two or more characters is returned unchanged.
 */
fun String.maskEmail(): String {
    val at = indexOf('@')
    if (at <= 1) return this
    return this[0] + "*".repeat(at - 1) + substring(at)
}
