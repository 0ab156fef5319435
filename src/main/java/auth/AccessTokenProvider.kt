package auth

/**
 * Hands the repositories the access token of the signed-in user, or null when there is none.
 */
interface AccessTokenProvider {
    fun getAccessToken(): String?
}
