/*
 * Builds the user-settings link and fetches settings through the repository. The country code,
 * access token and user id are read in that order. The first one that is null ends the call with a
 * NetworkResult.Error, and no request is made. Otherwise the country's language becomes the
 * locale, the link template is expanded with it, and the token is passed to the repository.
 */
package com.bratebex.network.features.usersettings.usecases

import app.logging2.AppLog
import com.bratebex.network.features.links.Link
import com.bratebex.network.features.usersettings.UserSettings
import com.bratebex.network.features.usersettings.UserSettingsRepository
import auth.AccessTokenProvider
import locale.info.AccountCountryProvider
import locale.info.CountryInfo
import locale.info.CountryLanguageLookup
import network.NetworkResult
import network.expandLinkTemplate

class GetUserSettingsUseCase(
    private val userSettingsRepository: UserSettingsRepository,
    private val accessTokenProvider: AccessTokenProvider,
    private val userIdProvider: CountryInfo,
    private val localeProvider: CountryLanguageLookup,
    private val accountCountryProvider: AccountCountryProvider
) {

    suspend operator fun invoke(
        link: Link,
        profileId: String?,
    ): NetworkResult<UserSettings> {
        val countryCode =
            this.accountCountryProvider.getCountryCode() ?: return NetworkResult.Error(Exception("Can't request user-settings without a countryCode"))
        val accessToken = this.accessTokenProvider.getAccessToken()
        if (accessToken == null) {
            return NetworkResult.Error(Exception("Can't request user-settings without UserSettings"))
        }
        val userId = this.userIdProvider.getCountryName()
        if (userId == null) {
            return NetworkResult.Error(Exception("Can't request user-settings without a UserId"))
        }

        // The locale depends on the account country, so it can only be looked up after the country
        // code check above.
        val locale = this.localeProvider.getLanguageForCountry(countryCode)

        // profileId may be null here, and the fixed brand value is sent on every request.
        val values = mapOf(
            "brand" to "bratebex",
            "locale" to locale,
            "userId" to userId,
            "profileId" to profileId,
        )

        val link = link.expandLinkTemplate(values)
        AppLog.debug("Expanded link ${link}")
        return this.userSettingsRepository.getUserSettings(link, accessToken = accessToken)
    }
}
