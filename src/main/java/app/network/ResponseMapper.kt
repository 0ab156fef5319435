package app.network

import app.profile5.UserSession
import auth.AccessTokenProvider

/**
 * Hands the network features (household, managed devices) the signed-in user's access token, as
 * VPApi reads it from the session; null before login.
 */
class ResponseMapper : AccessTokenProvider {
    override fun getAccessToken(): String? =
        UserSession.instance?.copyUserData()?.accessToken
}
