/*
 * Loads the manage-profiles screen against canned profile lists, opens the second profile's edit
 * screen through its Compose edit badge, and checks Save, Delete and system Back. manageProfiles
 * installs the backend and the session links and waits for the list. editKim finds the badge by
 * walking the semantics tree, then waits for the avatar carousel. Each test gives the edited
 * profile's path a route whose answer is the list after the change, so the list shown afterwards
 * comes from that answer. The requests the backend records give the sent method, address and body.
 */
package com.bratebex.android.userprofile.view

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.profile5.UserSession
import app.session2.SessionState
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.google.android.material.materialswitch.MaterialSwitch
import com.yarolegovich.discretescrollview.DiscreteScrollView
import network.CannedResponses
import network.InProcessProgram
import network.ProfilesAnswers
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testenv.idleUntil
import testenv.composeRoot
import testenv.semanticsNodes

/**
 * Manage profiles: a profile's edit badge opens its edit screen; Save sends the new name, the kids
 * switch, the age limit and the avatar picked on the carousel, and the list shows the new name; and
 * Delete, once confirmed, deletes the profile and the list drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class EditProfileTest {
    private val app = ApplicationProvider.getApplicationContext<BratebexApplication>()

    /** A profile with an avatar of its type (4 for adults, 6 for kids). */
    private fun profile(id: String, name: String, type: String, avatar: Int = if (type == "child") 6 else 4) =
        """{"data":{"id":"$id","name":"$name","type":"$type","avatarId":$avatar,"isOwner":false,"restricted":false},
            "embedded":{"avatar":{"data":{"id":"$avatar","url":"https://img.test/a$avatar.png","type":"$type"}}}}"""

    /**
     * The signed-in adult profile p1, which is present in every list answer here.
     */
    private val anna = profile("p1", "Anna", "adult")
    /**
     * Two adult avatars (4, 5), then two child avatars (6, 7). After the kids switch, one step on
     * the carousel is expected to give avatar 7, so the order of the child avatars matters.
     */
    private val avatars = """{"embedded":{"avatars":[{"data":{"id":"4","url":"https://img.test/a4.png","type":"adult"}},
            {"data":{"id":"5","url":"https://img.test/a5.png","type":"adult"}},{"data":{"id":"6","url":"https://img.test/a6.png","type":"child"}},{"data":{"id":"7","url":"https://img.test/a7.png","type":"child"}}]}}"""

    /** Signed in as Anna with Anna and Kim; the manage profiles screen, once it shows Kim. */
    private fun manageProfiles(backend: CannedResponses): VPUserProfileActivity {
        // Installs the backend first, so that every load the activity starts is answered by it.
        InProcessProgram.answerRequestsOf(app, backend)
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@example.com", accessToken = "t"))
        SessionState.refreshToken = ProfilesAnswers.PROFILES_LINK
        SessionState.sessionToken = ProfilesAnswers.PROFILE_LINK
        // The device id carries the avatars link here; the byUrl entry for the avatars host
        // answers it.
        SessionState.deviceId = "https://avatars.test/avatars"
        val activity = Robolectric.buildActivity(VPUserProfileActivity::class.java).setup().get()
        // The list counts as loaded once a semantics node with the second profile's name exists.
        idleUntil(10_000, 20) { node(activity, "Kim") != null }
        return activity
    }

    /** Taps Kim's edit badge and waits for the edit screen's avatars. */
    private fun editKim(activity: VPUserProfileActivity) {
        // Takes the parent of the name node as the profile tile and searches for the badge under
        // it.
        val kim = node(activity, "Kim")!!.parent!!
        fun badge(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull { badge(it) }
        // Invokes the click action's lambda directly instead of sending a touch.
        badge(kim)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The chain is null-safe because the recycler may not be in the view tree yet; the wait
        // ends once it has items.
        idleUntil(10_000, 20) { (activity.findViewById<RecyclerView>(R.id.avatar_recycler)?.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun anEditedProfileIsSavedWithItsNameKidsSwitchAgeLimitAndAvatar() {
        // What the edited profile's path answers: the renamed profile as a child with avatar 7,
        // which the list then shows.
        val renamed = ProfilesAnswers.list(anna, profile("p2", "Kimmy", "child", 7))
        // The avatars host is answered through byUrl with an explicit status; the profile's own
        // path is answered through routes.
        val backend = CannedResponses(200, ProfilesAnswers.list(anna, profile("p2", "Kim", "adult")),
            byUrl = mapOf("avatars.test" to (200 to avatars)), routes = mapOf("profiles.test/profiles/p2" to renamed))
        val activity = manageProfiles(backend)
        editKim(activity)

        activity.findViewById<EditText>(R.id.profileNameEditText).setText("Kimmy")
        // The profile starts as an adult, so this click turns it into a child profile, which the
        // sent type checks.
        activity.findViewById<MaterialSwitch>(R.id.isChildSwitchView).performClick()
        val avatarList = activity.findViewById<DiscreteScrollView>(R.id.avatar_recycler)
        // Moves the carousel one item past its current avatar; idling the looper lets the scroll
        // settle before the age switch is used.
        avatarList.scrollToPosition(avatarList.currentItem + 1)
        ShadowLooper.idleMainLooper()
        activity.findViewById<MaterialSwitch>(R.id.isAgeRestrictSwitchView).performClick()
        assertTrue(activity.findViewById<TextView>(R.id.ageRestrictSwitchInfoTextView).text.contains("7+"))
        activity.findViewById<Button>(R.id.saveProfileButton).performClick()
        idleUntil(10_000, 20) { node(activity, "Kimmy") != null }

        // Exactly one PUT must have been sent, and it must go to the profile's own path.
        val put = backend.requests.single { it.method == "PUT" }
        assertEquals("https://profiles.test/profiles/p2", put.url.toString())
        val body = JSONObject(Buffer().also { put.body!!.writeTo(it) }.readUtf8())
        // avatarId is read with getString, which gives "7" whether the body holds a number or a
        // string.
        assertEquals(listOf("Kimmy", "child", "7", true),
            listOf(body.getString("name"), body.getString("type"), body.getString("avatarId"), body.getBoolean("restricted")))
        assertNotNull(node(activity, "Kimmy"))
    }

    @Test
    fun aConfirmedDeleteDeletesTheProfileAndTheListDropsIt() {
        // Here the profile path answers with a list holding only the first profile, which is what
        // the screen is expected to show after the delete.
        val backend = CannedResponses(200, ProfilesAnswers.list(anna, profile("p2", "Kim", "child")),
            byUrl = mapOf("avatars.test" to (200 to avatars)), routes = mapOf("profiles.test/profiles/p2" to ProfilesAnswers.list(anna)))
        val activity = manageProfiles(backend)
        editKim(activity)

        activity.findViewById<TextView>(R.id.deleteProfileButton).performClick()
        // Waits until the latest dialog is an AndroidX AlertDialog. The as? cast yields null for
        // any other dialog, so the wait goes on.
        val confirm = InProcessProgram.await(10_000, 20) { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for all three conditions together: the DELETE was sent, the first profile is still
        // listed, and the deleted profile is gone.
        idleUntil(10_000, 20) { backend.requests.any { it.method == "DELETE" } && node(activity, "Anna") != null && node(activity, "Kim") == null }

        assertEquals("https://profiles.test/profiles/p2", backend.requests.single { it.method == "DELETE" }.url.toString())
        assertNotNull(node(activity, "Anna"))
        assertNull(node(activity, "Kim"))
    }

    @Test
    fun systemBackOnTheEditScreenReturnsToTheList() {
        // No routes are given, because going back must not need any answer for the edited profile.
        val activity = manageProfiles(CannedResponses(200, ProfilesAnswers.list(anna, profile("p2", "Kim", "adult")), byUrl = mapOf("avatars.test" to (200 to avatars))))
        editKim(activity)

        // Back goes through the dispatcher, as a system Back would. The test then expects the list
        // again and the activity not finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(10_000, 20) { node(activity, "Kim") != null }
        assertFalse(activity.isFinishing)
        assertNotNull(node(activity, "Kim"))
    }

    /**
     * Returns the first node whose text property holds an entry exactly equal to the given text;
     * getOrNull skips nodes that have no text.
     */
    private fun node(activity: VPUserProfileActivity, text: String): SemanticsNode? =
        semanticsNodes(activity.window.decorView).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
}
