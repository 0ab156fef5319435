/*
 * Checks the TV device-code login from start to signed-in user. LoginViewModel is built from a
 * SavedStateHandle that holds only a device-code link, over a real LoginRepository on a Retrofit
 * service backed by CannedResponses. retry() starts the login job. The test waits for that job,
 * then checks the code shown, the expanded check URL and the user data stored from the
 * persistent-login answer.
 */
package com.bratebex.android.features.login

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.Link
import com.bratebex.network.features.login.LoginRemoteDataSource
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.LoginService
import com.bratebex.network.features.login.UserInfo
import com.chibatching.kotpref.Kotpref
import dispatchers.AppDispatchers
import network.CannedResponses
import okhttp3.Cache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.LoginStateViewModel
import presentation.LoginViewModel
import testenv.idleUntil

/**
 * TV log in with a device code: the code to enter elsewhere is shown, the check link is
 * polled until the code is used, and the persistent login then signs the user in.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceCodeLoginTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    @Test
    fun theCodeIsShownAndItsUseSignsTheUserIn() {
        // The authorize answer gives the user code, the device token and a templated check link.
        // The check answer links to persistent login, whose answer holds the user data.
        val responses = CannedResponses(404, "{}", linkedMapOf(
            "device/authorize" to """{"userCode":"ABCD","deviceToken":"dt","verificationUrl":"https://tv.test/code","interval":0,
                "_links":{"bratebex:authorized":{"href":"https://login.test/device/check{?deviceToken,userCode}","templated":true}}}""",
            "device/check" to """{"success":true,"_links":{"bratebex:persistentLogin":{"href":"https://login.test/persistent"}}}""",
            "persistent" to """{"success":true,"userData":{"userId":"u9","accessToken":"at-1","refreshToken":"rt-1","accountCountry":"se"}}""",
        ))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val repository = LoginRepository(
            LoginRemoteDataSource(responses.gsonRetrofit().create(LoginService::class.java)),
            AppDispatchers(),
            Cache(context.cacheDir, 1024),
        )
        // Of the three login methods, only the device-code authorize link is set.
        val methods = LoginMethods(null, Link("https://login.test/device/authorize"), null)
        val viewModel = LoginViewModel(SavedStateHandle(mapOf(LoginStateViewModel.KEY_LOGIN_METHODS to methods)), repository)
        assertFalse("without a login link the code screen shows", viewModel.formVisible.value!!)

        viewModel.retry()
        idleUntil(3_000) { viewModel.loginJob?.isCompleted == true }

        assertEquals("ABCD", viewModel.deviceAuthEvent.value!!.content.userCode)
        assertEquals(
            "https://login.test/device/check?deviceToken=dt&userCode=ABCD",
            responses.requests.map { it.url.toString() }.first { it.contains("check") },
        )
        // The persistent-login user data ends up in UserInfo, which is why Kotpref was initialised
        // first.
        assertEquals("u9", UserInfo.userId)
        assertEquals("at-1", UserInfo.accessToken)
        assertEquals(false, viewModel.loginState.checkVisible(true))
    }
}
