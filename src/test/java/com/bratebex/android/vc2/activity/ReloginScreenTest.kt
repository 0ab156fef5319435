package com.bratebex.android.vc2.activity

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.deviceid2.DeviceIdProvider
import app.network.client.NetworkClients
import app.page.PageMetadata
import app.profile5.UserSession
import app.session2.SessionState
import login2.RefreshAuthenticationExecutable
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.idleUntil

/**
 * Re-login: a page that reports the session expired opens VPReloginActivity, which signs
 * the stored user in again with the persistent-login link and the device's id, and keeps the
 * renewed token and the new session's links (the refused cases: login2.ReloginTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ReloginScreenTest {

    @Test
    fun theRenewedTokenIsKept() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, """{"success":true,
          "userData":{"userId":"u1","accountCountry":"se","accessToken":"new-token","username":"anna@example.com"},
          "_links":{"bratebex:profiles2":{"href":"https://profiles.test/{userId}{?language}"},
            "bratebex:profile2":{"href":"https://profiles.test/profile/{profileId}"},
            "bratebex:profileAvatars":{"href":"https://profiles.test/avatars"}}}""")
        RefreshAuthenticationExecutable.lastSuccessTimeMillis = -1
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
}
