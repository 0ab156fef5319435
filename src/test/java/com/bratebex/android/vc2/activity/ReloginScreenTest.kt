package com.bratebex.android.vc2.activity

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.network.client.NetworkClients
import app.page.PageMetadata
import app.profile5.UserSession
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.VPGsonCreator
import network.CannedResponses
import network.InProcessProgram
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Re-login: a page that reports the session expired opens VPReloginActivity, which signs
 * the stored user in again with the persistent-login link and keeps the renewed token (the refused
 * cases: login2.ReloginTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ReloginScreenTest {

    @Test
    fun theRenewedTokenIsKept() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val backend = CannedResponses(200, """{"success":true,
          "userData":{"userId":"u1","accountCountry":"se","accessToken":"new-token","username":"anna@example.com"}}""")
        InProcessProgram.answerRequestsOf(app, backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "old-token"))
        NetworkClients.sInstance.cookieJar!!.saveFromResponse("https://login.test.invalid/".toHttpUrl(),
            listOf(Cookie.Builder().name("persistentLogin").value("remember-me").domain("login.test.invalid").build()))
        val page = VPGsonCreator.fromJsonString(PageMetadata::class.java,
            """{"_links":{"bratebex:persistentLogin":{"href":"https://login.test.invalid/api/persistent{?deviceId}"}}}""") as PageMetadata

        val activity = Robolectric.buildActivity(VPReloginActivity::class.java, VPReloginActivity.createIntent(app, page)).setup().get()
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }

        assertEquals("https://login.test.invalid/api/persistent", backend.requests.single().url.toString().substringBefore("?"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("new-token", UserSession.instance!!.copyUserData()?.accessToken)
    }
}
