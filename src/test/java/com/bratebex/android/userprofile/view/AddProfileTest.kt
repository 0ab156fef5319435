/*
 * Opens the profile activity straight on its add action and waits for the avatar list loaded from
 * the canned backend. It then names a profile, saves it, and checks the address and body of the
 * single POST and that the activity is finishing. The session's token fields and device id are set
 * to the canned profile and avatar links before the activity is built.
 */
package com.bratebex.android.userprofile.view

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.profile5.UserSession
import app.session2.SessionState
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil

/**
 * Manage profiles, the add screen as the profiles page's add tile opens it (here the first
 * profile screen of the process, as when it is restored on its own): it shows the avatars, Save
 * creates the named profile with the picked avatar, and the screen closes (it was opened to finish
 * after its action).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class AddProfileTest {
    @Test
    fun savingANewProfileCreatesItAndClosesTheScreen() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // Answer to the create call: the new profile p3, plus a list of profiles that now holds
        // it. It is used as the status-200 body beside the avatars route.
        val created = """{"data":{"id":"p3","name":"Ola","type":"adult","avatarId":4,"isOwner":false,"restricted":false},
            "embedded":{"profiles":[${ProfilesAnswers.adult},${ProfilesAnswers.profile("p3", "Ola", "adult", false)}]}}"""
        val avatars = """{"embedded":{"avatars":[{"data":{"id":"4","url":"https://img.test/a4.png","type":"adult"}},
            {"data":{"id":"5","url":"https://img.test/a5.png","type":"adult"}}]}}"""
        // Requests whose address contains the avatars path get the avatar list: two adult avatars,
        // 4 and 5.
        val backend = CannedResponses(200, created, mapOf("profiles.test/avatars" to avatars))
        InProcessProgram.answerRequestsOf(app, backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK
        SessionState.sessionToken = ProfilesAnswers.PROFILE_LINK
        // The device id field carries the avatars link here, matching the avatars route above.
        SessionState.deviceId = "https://profiles.test/avatars"

        // As the profiles page's add tile opens it (CategoryClickHandler).
        val intent = Intent(app, VPUserProfileActivity::class.java).setAction("action_add_profile")
            .putExtra("extra_max_adult_limit_reached", false).putExtra("extra_finish_after_action", true)
        val activity = Robolectric.buildActivity(VPUserProfileActivity::class.java, intent).setup().get()
        val avatarList = activity.findViewById<RecyclerView>(R.id.avatar_recycler)
        // Waits for at least one avatar in the list before the name is typed and Save is pressed,
        // so that an avatar is there to be picked.
        idleUntil(10_000, 20) { (avatarList.adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<EditText>(R.id.profileNameEditText).setText("Ola")
        ShadowLooper.idleMainLooper()
        // The wait is on the activity finishing, not on the request, because the intent asked the
        // screen to finish after its action.
        activity.findViewById<Button>(R.id.saveProfileButton).performClick()
        idleUntil(10_000, 20) { activity.isFinishing }

        // single fails the test unless exactly one POST was sent, so a repeated create would fail
        // too.
        val post = backend.requests.single { it.method == "POST" }
        // The query string is cut off before comparing, so only the user's profiles path is
        // checked.
        assertEquals("https://profiles.test/users/u1/profiles", post.url.toString().substringBefore("?"))
        // Copies the request body into a buffer and parses it as JSON, so that its name and type
        // can be compared as a pair.
        val body = JSONObject(Buffer().also { post.body!!.writeTo(it) }.readUtf8())
        assertEquals("Ola" to "adult", body.getString("name") to body.getString("type"))
        assertTrue(activity.isFinishing)
    }
}
