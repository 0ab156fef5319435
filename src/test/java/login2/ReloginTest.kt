/*
 * Tests RefreshAuthenticationExecutable, which sends its request only when a persistent-login
 * cookie is stored. It also tests processReloginResult, which turns that result into a
 * RefreshLoginViewModel state. start brings the program up with a canned backend, sets the user
 * and the market, and can store the cookie in the shared NetworkClients cookie jar. resetThrottle
 * clears the static last-success time, the session and the device id before each test, because all
 * three outlive a single test.
 */
package login2

import app.auth.relogin.RefreshLoginViewModel
import app.auth.relogin.processReloginResult
import app.country.CountryProvider
import app.deviceid2.DeviceIdProvider
import app.deviceid2.VPDeviceId
import app.network.client.NetworkClients
import app.profile5.UserSession
import app.session2.SessionState
import com.bratebex.android.vc2.activity.VPLoginActivity
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import com.bratebex.network.features.login.VPUserData
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Re-login when the session expires (signed in again: ReloginScreenTest): a second attempt soon
 * after a success, no persistent-login cookie and a refusal.
 */
@RunWith(RobolectricTestRunner::class)
// InProcessProgram starts the program itself; a second BratebexApplication under it would run its own start alongside.
@Config(application = android.app.Application::class, instrumentedPackages = [InProcessProgram.SANDBOX])
class ReloginTest {

    /**
     * A successful sign-in answer carrying a new access token and the profile links.
     */
    private val signedIn = """{"success":true,
        "userData":{"userId":"u1","username":"anna@test.se","accessToken":"new-token","accountCountry":"SE"},
        "_links":{"bratebex:profiles2":{"href":"https://profiles.test/{userId}{?language}"},
                  "bratebex:profile2":{"href":"https://profiles.test/profile/{profileId}"},
                  "bratebex:profileAvatars":{"href":"https://profiles.test/avatars"}}}"""

    private val links = ReloginLinks("https://login.test/persistent{?deviceId}")
    private val user = VPUserData(userId = "u1", userName = "anna@test.se", accessToken = "old-token")

    @Before
    fun resetThrottle() {
        // lastSuccessTimeMillis is static, so a success in one test would otherwise throttle the
        // next one; it is reset before each test.
        RefreshAuthenticationExecutable.lastSuccessTimeMillis = -1
        SessionState.clearSession()
        // InProcessProgram doesn't load a device id, so it is set here.
        DeviceIdProvider.cachedDeviceId = VPDeviceId(3, "device-1", "25.20.3", null)
    }

    private fun start(answer: CannedResponses, withCookie: Boolean) {
        InProcessProgram.start(answer)
        UserSession.instance!!.setUserData(user)
        CountryProvider.instance.country = "se"
        // InProcessProgram.start clears the cookie jar on each start, so a cookie from an earlier
        // start never carries over; this one is saved for login.test, the persistent link's host.
        if (withCookie) {
            val cookie = Cookie.Builder().name("persistentLogin").value("remember-me").domain("login.test").build()
            NetworkClients.sInstance.cookieJar!!.saveFromResponse("https://login.test/".toHttpUrl(), listOf(cookie))
        }
    }

    /**
     * Runs processReloginResult on a fresh view model under runBlocking and returns the state it
     * leaves behind.
     */
    private fun stateAfter(result: app.gson.ApiResponse<com.bratebex.network.features.login.AuthenticationResult?, com.bratebex.network.features.login.AuthenticationResponseError?>?) =
        RefreshLoginViewModel().also { runBlocking { processReloginResult(result, it) } }.state.value

    @Test
    fun aSecondAttemptWithinTenSecondsOfASuccessIsRefusedWithoutARequest() {
        val backend = CannedResponses(200, signedIn)
        start(backend, withCookie = true)
        // The first attempt succeeds and sends the one request the backend will see.
        assertTrue(RefreshAuthenticationExecutable(user, links).execute()!!.success())

        // A second attempt right after a success is refused inside the executable with code 1500,
        // and no request is sent.
        val tooSoon = RefreshAuthenticationExecutable(user, links).execute()!!
        assertFalse(tooSoon.success())
        assertEquals(1500, tooSoon.apiError?.code)
        assertEquals(1, backend.requests.size)
    }

    @Test
    fun withoutTheCookieOrWhenRefusedTheUserIsLoggedOut() {
        val backend = CannedResponses(200, signedIn)
        start(backend, withCookie = false)
        val result = RefreshAuthenticationExecutable(user, links).execute()
        // Without the cookie, execute returns null, sends nothing, logs the user out and starts
        // VPLoginActivity.
        assertNull(result)
        assertTrue(backend.requests.isEmpty())
        assertFalse(UserSession.instance!!.isLoggedIn())
        assertEquals(VPLoginActivity::class.java.name,
            shadowOf(InProcessProgram.application).nextStartedActivity.component?.className)
        // A null result is expected to give an Error state.
        assertTrue(stateAfter(result) is RefreshLoginViewModel.LoginState.Error)

        // With the cookie present, a 401 answer is requested once and still logs the user out; the
        // 401 reaches the Error state.
        val refused = CannedResponses(401, """{"code":401}""")
        start(refused, withCookie = true)
        val refusal = RefreshAuthenticationExecutable(user, links).execute()!!
        assertEquals(1, refused.requests.size)
        assertFalse(UserSession.instance!!.isLoggedIn())
        assertEquals(401, (stateAfter(refusal) as RefreshLoginViewModel.LoginState.Error).error?.code)
    }
}
