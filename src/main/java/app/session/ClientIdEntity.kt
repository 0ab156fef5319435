package app.session

/**
 * The session-events client-id cookie as stored between runs (CookieSerializer's string form).
 */
data class ClientIdEntity(val value: String)
