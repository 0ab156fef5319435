package com.bratebex.android.vc2.activity

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.deviceid2.DeviceIdProvider
import app.network.client.NetworkClients
import app.profile5.UserSession
import login2.RefreshAuthenticationExecutable
import app.util2.LoadState
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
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
import testenv.idleUntil

/**
 * Re-login: a page that reports the session expired opens VPReloginActivity, which signs the
 * stored user in again with the persistent-login link and the device's id and keeps the renewed
 * token (the refused cases: login2.ReloginTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ReloginScreenTest {

    /** Each test's re-login is the sandbox's first (a success refuses another for ten seconds). */
    @Before
    fun resetThrottle() {
        RefreshAuthenticationExecutable.lastSuccessTimeMillis = -1
    }

    /**
     * On the backend's stand-in (README's start): home asked without a session the stand-in knows
     * (expired) gets the start page with the login links, the re-login signs in through the
     * persistent-login link with the device's id and the persistentLogin cookie the login left and
     * keeps the renewed token, and home loads its page in the renewed session, asking for no
     * second re-login.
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

        // The start has read the device's id long before a session expires.
        InProcessProgram.await { DeviceIdProvider.cachedDeviceId }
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
        // Time for a second re-login, which must not come.
        idleUntil(1_000) { false }
        stand.backend.stop()

        val login = stand.requests.single { it.url.encodedPath == "/api/login/persistent" }.url
        assertTrue(login.toString(), login.queryParameter("deviceId").orEmpty().isNotEmpty())
        assertTrue(UserSession.instance!!.copyUserData()?.accessToken!!.startsWith("token-u1-"))
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
