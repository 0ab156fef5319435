/*
 * Gathers what a settings update needs and hands it to the repository. It reads the account's
 * country code and an access token, then the locale for that country and the value from
 * userIdProvider. It fills the link template with these and the profile id, and sends the expanded
 * url, the token and the settings pair.
 */
package com.bratebex.network.features.usersettings.usecases

import auth.AccessTokenProvider
import com.bratebex.network.features.links.Link
import com.bratebex.network.features.usersettings.UserSettings
import com.bratebex.network.features.usersettings.UserSettingsRepository
import locale.info.AccountCountryProvider
import locale.info.CountryInfo
import locale.info.CountryLanguageLookup
import network.NetworkResult
import network.expandLinkTemplate

/**
 * Sends what changed between the current and the new settings of a profile. Like
 * [GetUserSettingsUseCase], each missing prerequisite returns an Error before any request.
 */
class UpdateUserSettingsUseCase(
    private val userSettingsRepository: UserSettingsRepository,
    private val accessTokenProvider: AccessTokenProvider,
    private val userIdProvider: CountryInfo,
    private val localeProvider: CountryLanguageLookup,
    private val accountCountryProvider: AccountCountryProvider
) {
    suspend operator fun invoke(
        link: Link,
        profileId: String?,
        input: Pair<UserSettings, UserSettings>,
    ): NetworkResult<UserSettings> {
        // Checked before the token, so when both are missing the Error names the country code.
        val countryCode = accountCountryProvider.getCountryCode()
            ?: return NetworkResult.Error(Exception("Can't update user-settings without a countryCode"))
        val accessToken = accessTokenProvider.getAccessToken()
            ?: return NetworkResult.Error(Exception("Can't update user-settings without an access token"))

        // The brand is fixed. The locale derives from the country code just checked. profileId may
        // be null, and how a null value expands is left to expandLinkTemplate.
        val values = mapOf(
            "brand" to "bratebex",
            "locale" to localeProvider.getLanguageForCountry(countryCode),
            "userId" to userIdProvider.getCountryName(),
            "profileId" to profileId,
        )
        // The token goes on bare; the data source adds the MTG-AT scheme in front of it.
        return userSettingsRepository.updateUserSettings(link.expandLinkTemplate(values), accessToken, input)
    }
}
