package com.bratebex.android.vc2.activity

import androidx.test.core.app.ApplicationProvider
import app.page.PageMetadata
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.VPGsonCreator
import featureflags.FeatureFlagManager
import featureflags.split.SplitFactoryBuilder
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import network.UrlConnectionAnswers
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * E-mail and password in the login form are sent to the market's login link; the signed-in
 * user (no profiles) goes on to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class LoginTest {
    @Test
    fun logInWithEmailAndPasswordLeadsHome() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val signedIn = """{"success":true,
          "userData":{"userId":"u1","userIdMelleVex":"mv1","accountCountry":"se","accessToken":"t","username":"anna@example.com"},
          "_links":{"bratebex:profiles2":{"href":"https://content.test.invalid/profiles{?language,userId}"},
            "bratebex:profile2":{"href":"https://content.test.invalid/profile"},
            "bratebex:profileAvatars":{"href":"https://content.test.invalid/avatars"}}}"""
        val canned = CannedResponses(
            404, "{}",
            mapOf("login.test.invalid" to signedIn, "/profiles" to """{"embedded":{"profiles":[]}}"""),
        )
        InProcessProgram.answerRequestsOf(app, canned)
        // The login goes on once the feature flags are ready.
        UrlConnectionAnswers.answer(UrlConnectionAnswers.featureFlagsReady)
        val activity = openLoginForm()
        // The start's own flag set-up (MelleVexInitializer, in the background) is done, its client
        // ready, as it is long before anyone has typed a password; a later one would replace the login's.
        idleUntil { ReflectionHelpers.getStaticField<SplitFactoryBuilder?>(FeatureFlagManager::class.java, "store")?.client?.isReady == true }
        fillAndSubmit(activity, "anna@example.com", "secret")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val login = canned.requests.first { it.url.host == "login.test.invalid" }
        assertEquals("POST", login.method)
        assertEquals("anna@example.com", login.url.queryParameter("username"))
        assertEquals("password=secret", Buffer().also { login.body!!.writeTo(it) }.readUtf8())
        assertEquals("u1", UserSession.instance!!.copyUserData()?.userId)
        assertEquals(VPStartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The login form as the welcome screen opens it, with the market's login link. */
    private fun openLoginForm(): VPLoginActivity {
        val links = VPGsonCreator.fromJsonString(
            PageMetadata::class.java,
            """{"_links":{"bratebex:login":{"href":"https://login.test.invalid/api/login/v1{?username,password,persistent}"}}}""",
        ) as PageMetadata
        val activity = Robolectric.buildActivity(VPLoginActivity::class.java).setup().get()
        activity.onNavigate(links)
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun fillAndSubmit(activity: VPLoginActivity, email: String, password: String) {
        val form = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) as LoginFragment
        form.binding.loginEmailInput.setText(email)
        form.binding.loginLoginLayout.setText(password)
        form.binding.loginButtonSecond.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        error("not done within 10 s")
    }
}
