package com.bratebex.android.vc2.activity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.profile5.UserSession
import app.schedule.ScheduleSectionFragment
import com.bratebex.android.R
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.android.vc2.utility.BratebexApplication
import featureflags.FeatureFlagManager
import login.LoginFragment
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import network.UrlConnectionAnswers
import okhttp3.Interceptor
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import welcome.VPWelcomeFragment
import java.util.concurrent.TimeUnit

/**
 * The launch, welcome, login and profile pick as a new user meets them: the launcher opens the welcome screen, "Log in"
 * opens the form, an empty e-mail and a refused password are told, the right one leads to "who is
 * watching" with the account's two profiles, and the picked profile goes home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class NewUserTest {
    @Test
    fun newUserLogsInPicksAProfileAndComesHome() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val start = """{"_links":{"bratebex:login":{"href":"https://login.test.invalid/api/login/v1{?username,password,persistent}"},
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"}},"_embedded":{"bratebex:blocks":[]}}"""
        val signedIn = """{"success":true,
          "userData":{"userId":"u1","userIdMelleVex":"mv1","accountCountry":"se","accessToken":"t","username":"anna@example.com"},
          "_links":{"bratebex:profiles2":{"href":"${ProfilesAnswers.PROFILES_LINK}"},
            "bratebex:profile2":{"href":"${ProfilesAnswers.PROFILE_LINK}"},
            "bratebex:profileAvatars":{"href":"https://profiles.test/avatars"}}}"""
        val refused = """{"success":false,"code":4000,"statusCode":401,"name":"LoginFailed"}"""
        val accepted = CannedResponses(200, start, mapOf(
            "login.test.invalid" to signedIn,
            "profiles.test/users/u1" to ProfilesAnswers.list(ProfilesAnswers.adult, ProfilesAnswers.kid),
        ))
        val wrongPassword = CannedResponses(401, refused)
        InProcessProgram.answerRequestsOf(app, Interceptor { chain ->
            val body = chain.request().body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }
            (if (body == "password=wrong") wrongPassword else accepted).intercept(chain)
        })
        UrlConnectionAnswers.answer(UrlConnectionAnswers.featureFlagsReady)

        val splash = Robolectric.buildActivity(VPSplashScreenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val login = Robolectric.buildActivity(VPLoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val welcome = login.supportFragmentManager.findFragmentById(R.id.LoginRoot) as VPWelcomeFragment
        clickText(welcome.requireView(), app.getString(R.string.login_sign_in_button))
        idleUntil { login.supportFragmentManager.findFragmentById(R.id.LoginRoot) is LoginFragment }
        idleUntil { ReflectionHelpers.getStaticField<Any?>(FeatureFlagManager::class.java, "store") != null }

        val failed = app.getString(R.string.login_response_failed_message)
        assertEquals(failed, submitAndReadError(login, "", "secret"))
        assertTrue(accepted.requests.none { it.url.host == "login.test.invalid" })
        assertEquals(failed, submitAndReadError(login, "anna@example.com", "wrong"))
        assertFalse(UserSession.instance!!.isLoggedIn())
        assertNull(shadowOf(login).peekNextStartedActivity())

        fillAndSubmit(login, "anna@example.com", "secret")
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals("anna@example.com", accepted.requests.last { it.url.host == "login.test.invalid" }.url.queryParameter("username"))
        assertEquals("u1", UserSession.instance!!.copyUserData()?.userId)

        // Who is watching: the account's two profiles and the add tile; Anna is picked.
        val picker = shadowOf(login).nextStartedActivity
        assertEquals(VPSelectProfileActivity::class.java.name, picker.component?.className)
        val select = Robolectric.buildActivity(VPSelectProfileActivity::class.java, picker).setup().get()
        val profiles = select.findViewById<RecyclerView>(R.id.recyclerview_profiles)!!
        idleUntil { profiles.childCount == 3 }
        assertEquals(3, profiles.childCount)
        profiles.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("p1", UserSession.instance!!.profile?.id)

        val next = shadowOf(select).nextStartedActivity
        assertEquals(VPStartActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(VPStartActivity::class.java, next).setup().get()
        idleUntil { home.supportFragmentManager.findFragmentById(R.id.fragment_container) != null }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragment_container) is ScheduleSectionFragment)
    }

    private fun fillAndSubmit(activity: VPLoginActivity, email: String, password: String) {
        val form = activity.supportFragmentManager.findFragmentById(R.id.LoginRoot) as LoginFragment
        form.binding.loginEmailInput.setText(email)
        form.binding.loginLoginLayout.setText(password)
        form.binding.loginButtonSecond.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The message of the error dialog the submit opens, which is then closed. */
    private fun submitAndReadError(activity: VPLoginActivity, email: String, password: String): String? {
        fillAndSubmit(activity, email, password)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LOGIN_ERROR_DIALOG") as DialogFragment
        dialog.dismissNow()
        return dialog.requireArguments().getParcelable<VPLoginErrorDialogModel>("LOGIN_ERROR_DIALOG_MODEL")!!.message
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
