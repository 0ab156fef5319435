package com.bratebex.android.vc2.activity

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.deviceid2.DeviceIdProvider
import app.network.client.NetworkClients
import app.page.PageMetadata
import app.profile5.UserSession
import app.session2.SessionState
import login2.RefreshAuthenticationExecutable
import app.util2.LoadState
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import network.CannedResponses
import network.InProcessProgram
import network.StandInBackend
import app.country.CountryProvider
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/**
 * Re-login: a page that reports the session expired opens VPReloginActivity, which signs
 * the stored user in again with the persistent-login link and the device's id, and keeps the
 * renewed token and the new session's links (the refused cases: login2.ReloginTest), and on the
 * backend's stand-in re-logs in an expired session once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ReloginScreenTest {

    /** Each test's re-login is the sandbox's first (a success refuses another for ten seconds). */
    @Before
    fun resetThrottle() {
        RefreshAuthenticationExecutable.lastSuccessTimeMillis = -1
    }

    @Test
    fun theRenewedTokenIsKept() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, """{"success":true,
          "userData":{"userId":"u1","accountCountry":"se","accessToken":"new-token","username":"anna@example.com"},
          "_links":{"bratebex:profiles2":{"href":"https://profiles.test/{userId}{?language}"},
            "bratebex:profile2":{"href":"https://profiles.test/profile/{profileId}"},
            "bratebex:profileAvatars":{"href":"https://profiles.test/avatars"}}}""")
        InProcessProgram.answerRequestsOf(app, backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "old-token"))
        NetworkClients.sInstance.cookieJar!!.saveFromResponse("https://login.test.invalid/".toHttpUrl(),
            listOf(Cookie.Builder().name("persistentLogin").value("remember-me").domain("login.test.invalid").build()))
        val page = VPGsonCreator.fromJsonString(PageMetadata::class.java,
            """{"_links":{"bratebex:persistentLogin":{"href":"https://login.test.invalid/api/persistent{?deviceId}"}}}""") as PageMetadata

        // The start has read the device's id long before a session expires.
        InProcessProgram.await { DeviceIdProvider.cachedDeviceId }
        val activity = Robolectric.buildActivity(VPReloginActivity::class.java, VPReloginActivity.createIntent(app, page)).setup().get()
        idleUntil(10_000) { activity.isFinishing }

        val relogin = backend.requests.single().url
        assertEquals("https://login.test.invalid/api/persistent", relogin.toString().substringBefore("?"))
        assertTrue(relogin.toString(), relogin.queryParameter("deviceId").orEmpty().isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("new-token", UserSession.instance!!.copyUserData()?.accessToken)
        assertTrue(UserSession.instance!!.isLoggedIn())
        // The new session's links replace the old ones.
        assertEquals("https://profiles.test/avatars", SessionState.deviceId)
        assertTrue(SessionState.sessionToken.startsWith("https://profiles.test/profile/"))
    }

    /**
     * On the backend's stand-in (README's start): home asked without a session the stand-in knows
     * (expired) gets the start page with the login links, the re-login signs in with the
     * persistentLogin cookie the login left and keeps the renewed token, and home loads its page
     * in the renewed session, asking for no second re-login.
     */
    @Test
    fun anExpiredSessionReLogsInOnceOnTheStandIn() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val stand = StandInBackend()
        InProcessProgram.answerRequestsOf(app, stand)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "expired", accountCountry = "se"))
        NetworkClients.sInstance.cookieJar!!.saveFromResponse(stand.backend.base.toHttpUrl(),
            listOf(Cookie.Builder().name("persistentLogin").value("remember-u1").domain("localhost").build()))

        val home = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val toRelogin = InProcessProgram.await { shadowOf(home).nextStartedActivityForResult }
        assertEquals(VPReloginActivity::class.java.name, toRelogin.intent.component?.className)
        shadowOf(home).clearNextStartedActivities()
        val relogin = Robolectric.buildActivity(VPReloginActivity::class.java, toRelogin.intent).setup().get()
        InProcessProgram.await { relogin.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(relogin).resultCode)
        shadowOf(home).receiveResult(toRelogin.intent, shadowOf(relogin).resultCode, shadowOf(relogin).resultIntent)
        // Home loads its page again, now with the renewed session.
        InProcessProgram.await { stand.requests.filter { it.url.encodedPath == "/androidexo-se" }.takeIf { it.size == 2 } }
        InProcessProgram.await { home.loadState.takeIf { it == LoadState.SUCCESSFUL } }
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        stand.backend.stop()

        assertEquals(1, stand.requests.count { it.url.encodedPath == "/api/login/persistent" })
        assertTrue(UserSession.instance!!.copyUserData()?.accessToken!!.startsWith("token-u1-"))
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
