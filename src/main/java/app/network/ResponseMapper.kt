package app.network

import app.profile5.UserSession
import auth.AccessTokenProvider

/**
 * Hands the network features (household, managed devices, user journeys, post-signup titles) the
 * signed-in user's access token the session keeps; null before login.
 */
class ResponseMapper : AccessTokenProvider {
    override fun getAccessToken(): String? = UserSession.instance?.copyUserData()?.accessToken
}
