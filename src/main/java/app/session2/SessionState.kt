/*
 * Process-wide session fields exposed as JVM statics. isSessionValid needs a non-empty session
 * token, refresh token and device id, with loggedOut false; clearSession leaves cookieValue,
 * pendingToken and loggedOut unchanged.
 */
package app.session2

object SessionState {
    @JvmField
    var sessionToken: String = ""
    @JvmField
    var refreshToken: String = ""
    @JvmField
    var deviceId: String = ""
    @JvmField
    var cookieValue: String = ""
    @JvmField
    var pendingToken: String = ""
    @JvmField
    var loggedOut: Boolean = false
    @JvmField
    var userName: String = ""

    @JvmStatic
    fun isSessionValid(): Boolean = sessionToken.isNotEmpty() && refreshToken.isNotEmpty() && deviceId.isNotEmpty() && !loggedOut

    @JvmStatic
    fun clearSession() {
        sessionToken = ""
        refreshToken = ""
        deviceId = ""
        userName = ""
    }
}
