package app.config

import app.profile5.UserSession
import locale.info.CountryInfo

/**
 * The signed-in user's id and account country, read from the shared session on each call. The
 * network features (user journey, post-signup, user settings) take the user id as getCountryName.
 */
class UserIdProvider : CountryInfo {
    fun userId(): String? = UserSession.instance?.userId

    override fun getCountryName(): String = userId().orEmpty()

    override fun getCountryCode(): String = UserSession.instance?.copyUserData()?.accountCountry.orEmpty()
}
