/*
 * Contract for nullable auth and refresh tokens plus a Long expiry.
 */
package app.preferences

interface SessionStore {
    fun getAuthToken(): String?
    fun setAuthToken(token: String?)
    fun getRefreshToken(): String?
    fun setRefreshToken(token: String?)
    fun setExpiry(expiry: Long)
    fun getExpiry(): Long
}
