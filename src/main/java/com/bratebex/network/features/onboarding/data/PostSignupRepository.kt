package com.bratebex.network.features.onboarding.data

import app.config.ShortClipsConfigSource
import app.translation.StringTranslation
import auth.AccessTokenProvider
import app.profile5.UserSession
import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.network.features.onboarding.model.SelectedTitlesRequest
import com.bratebex.network.features.onboarding.model.SignupTitles
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import locale.info.CountryInfo
import locale.info.CountryLanguageLookup
import network.NetworkResult
import java.io.IOException

/**
 * The post-signup titles of the profile in use: each call runs on the IO dispatcher with the
 * user's token, read afresh, and fails without a request when there is none. The device key is the
 * market passed through deviceKeyProvider.
 */
class PostSignupRepository(
    private val postSignupRemoteDataSource: PostSignupRemoteDataSource,
    private val postSignupLocalDataSource: PostSignupLocalDataSource,
    private val accessTokenProvider: AccessTokenProvider,
    private val userIdProvider: CountryInfo,
    private val localizationProvider: CountryLanguageLookup,
    private val countryProvider: ShortClipsConfigSource,
    private val deviceKeyProvider: StringTranslation,
    private val dispatcherProvider: AppDispatchers,
) {
    /** The profile watching in the phone app's session (UserInfo's preferred profile is the TV app's). */
    private val profileId: String
        get() = UserSession.instance?.profile?.id.orEmpty()

    private val countryCode: String
        get() = countryProvider.market().orEmpty()

    private suspend fun <T : Any> withToken(call: suspend (String) -> NetworkResult<T>): NetworkResult<T> =
        withContext(dispatcherProvider.io) {
            val token = accessTokenProvider.getAccessToken()
                ?: return@withContext NetworkResult.Error(IOException("No auth token saved for post-signup request"))
            call("MTG-AT $token")
        }

    suspend fun fetchTitles(): NetworkResult<SignupTitles> = withToken {
        val values = mapOf(
            "countryCode" to countryCode,
            "language" to localizationProvider.getLanguageForCountry(countryCode),
            "profileId" to profileId,
            "userId" to userIdProvider.getCountryName(),
            "deviceKey" to deviceKeyProvider.translate(countryCode),
        )
        postSignupRemoteDataSource.getSignupTitles(values, it)
    }

    /** candidateTitles: the ids of the titles offered; selectedTitles: those the user picked. */
    suspend fun saveSelectedTitles(candidateTitles: List<String>, selectedTitles: List<Favorite>): NetworkResult<Unit> =
        withToken {
            val request = SelectedTitlesRequest(countryCode, profileId, deviceKeyProvider.translate(countryCode),
                candidateTitles, selectedTitles.map { favorite -> favorite.id })
            postSignupLocalDataSource.saveSelectedTitles(request)
            postSignupRemoteDataSource.saveSelectedTitles(request, it)
        }
}
