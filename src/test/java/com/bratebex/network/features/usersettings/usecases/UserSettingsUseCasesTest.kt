/*
 * Tests reading and updating a profile's settings through GetUserSettingsUseCase and
 * UpdateUserSettingsUseCase, over a real repository and data source fed by CannedResponses. The
 * request URL comes from a template whose slots are filled by the stub token, user, locale and
 * country providers. An update sends a PATCH holding only the fields that differ between the old
 * and new settings. The view model test checks that the baseline for that diff moves forward after
 * each save. A missing account country stops the request before it is sent.
 */
package com.bratebex.network.features.usersettings.usecases

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import auth.AccessTokenProvider
import com.bratebex.network.features.links.Link
import com.bratebex.network.features.usersettings.UserSettings
import com.bratebex.network.features.usersettings.UserSettingsMapper
import com.bratebex.network.features.usersettings.UserSettingsPatchCreator
import com.bratebex.network.features.usersettings.UserSettingsRemoteDataSourceImpl
import com.bratebex.network.features.usersettings.UserSettingsRepositoryImpl
import com.bratebex.network.features.usersettings.UserSettingsService
import com.chibatching.kotpref.Kotpref
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import locale.info.AccountCountryProvider
import locale.info.CountryInfo
import locale.info.CountryLanguageLookup
import network.CannedResponses
import network.NetworkResult
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usersettings.UserSettingsViewModel
import usersettings.saveUserSettingsBlock

/** A profile's settings (next-episode push, idle timer) are read, and only what changed is sent. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsUseCasesTest {

    /**
     * The brand, locale, userId and profileId slots are filled by the use cases; see the expected
     * URL below.
     */
    private val link = Link("https://settings.test/{brand}/{locale}/{userId}/{profileId}")
    /**
     * The settings are pushNextEpisode false and idle timer on with value 3600000, which map to
     * UserSettings("p1", false, true, 3600000).
     */
    private val body = """{"embedded":{"profileId":"p1","settings":{"pushNextEpisode":false,"idleTimer":{"enabled":true,"value":3600000}}}}"""

    private val token = object : AccessTokenProvider { override fun getAccessToken() = "token-1" }
    private val user = object : CountryInfo {
        override fun getCountryCode() = "se"
        override fun getCountryName() = "user-1"
    }
    /**
     * Returns "sv" for any country, which fills the {locale} slot.
     */
    private val locale = object : CountryLanguageLookup { override fun getLanguageForCountry(countryCode: String) = "sv" }

    /**
     * A null code means the account country is unknown, and the last test uses that to block the
     * request.
     */
    private fun country(code: String?) = object : AccountCountryProvider { override fun getCountryCode() = code }

    private fun repository(responses: CannedResponses) = UserSettingsRepositoryImpl(
        UserSettingsRemoteDataSourceImpl(
            responses.retrofit().create(UserSettingsService::class.java), UserSettingsMapper(), UserSettingsPatchCreator()
        )
    )

    @Test
    fun settingsAreReadAndOnlyTheChangeIsSent() = runBlocking {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val read = CannedResponses(200, body)
        val settings = GetUserSettingsUseCase(repository(read), token, user, locale, country("se"))(link, "p1")

        assertEquals(UserSettings("p1", false, true, 3600000), (settings as NetworkResult.Success).data)
        // The slots are filled as brand "bratebex", locale "sv", userId "user-1" from
        // getCountryName, and profileId "p1".
        assertEquals("https://settings.test/bratebex/sv/user-1/p1", read.requests.single().url.toString())
        assertEquals("MTG-AT token-1", read.requests.single().header("Authorization"))

        val write = CannedResponses(200, body)
        // The update takes an (old, new) pair, and since only pushNextEpisodeEnabled differs, the
        // PATCH body holds only that field.
        UpdateUserSettingsUseCase(repository(write), token, user, locale, country("se"))(
            link, "p1", settings.data to settings.data.copy(pushNextEpisodeEnabled = true)
        )
        val request = write.requests.single()
        assertEquals("PATCH", request.method)
        // The request body is copied into an okio Buffer so that its exact JSON text can be
        // compared.
        assertEquals("""{"pushNextEpisode":true}""", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun aSwitchFlippedBackAfterASaveIsSentAgain() = runBlocking {
        Kotpref.init(ApplicationProvider.getApplicationContext())
        val responses = CannedResponses(200, body)
        // Both use cases share one CannedResponses, so the GET and both PATCH requests land in one
        // list.
        val viewModel = UserSettingsViewModel(
            GetUserSettingsUseCase(repository(responses), token, user, locale, country("se")),
            UpdateUserSettingsUseCase(repository(responses), token, user, locale, country("se")),
            AppDispatchers(),
        )
        viewModel.loadUserSettings("p1")
        // Runs the tasks queued on Robolectric's main looper so that loading finishes before the
        // first save.
        shadowOf(Looper.getMainLooper()).idle()

        saveUserSettingsBlock(viewModel, "p1", nextEpisode = true, idleTimer = true)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected second PATCH with false only appears if the first save became the new
        // baseline; compared with the loaded value (false), flipping back would produce no change
        // to send.
        saveUserSettingsBlock(viewModel, "p1", nextEpisode = false, idleTimer = true)

        val patches = responses.requests.filter { it.method == "PATCH" }
        assertEquals(
            listOf("""{"pushNextEpisode":true}""", """{"pushNextEpisode":false}"""),
            patches.map { Buffer().also { b -> it.body!!.writeTo(b) }.readUtf8() },
        )
    }

    @Test
    fun noRequestWithoutTheAccountCountry() = runBlocking {
        val responses = CannedResponses(200, body)
        val result = GetUserSettingsUseCase(repository(responses), token, user, locale, country(null))(link, "p1")
        // Without an account country the use case fails and sends nothing.
        assertTrue(result is NetworkResult.Error && responses.requests.isEmpty())
    }
}
