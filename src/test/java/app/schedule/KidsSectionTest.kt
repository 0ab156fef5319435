package app.schedule

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.pagecache.SectionManager
import app.profile5.UserSession
import app.resources.ColorResources
import app.session2.SessionState
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.CannedResponses
import network.InProcessProgram
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Kids section: the home screen opens the kids section's screen for its section id; a
 * child profile watching gets the kids background, any other profile the main one, and the
 * page's feature box lays out its frames in the kids carousel, also when its frames have no
 * action.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class KidsSectionTest {

    private val kidsId = "85561ec0-d4e1-11e2-8b8b-0800200c9a66"

    /** The background of the kids section's screen with that profile type watching. */
    private fun kidsBackgroundFor(type: String): Int {
        UserSession.instance!!.setProfile(VPProfileData("p2", "Kim", type, 1, false, type == "child", null, null, null, null))
        val home = Robolectric.buildActivity(VPStartActivity::class.java,
            Intent(InProcessProgram.application, VPStartActivity::class.java).putExtra("SECTION_ID", kidsId)).setup().get()
        val kids = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as KidsSectionFragment
        // The carousel lays out its frames (the infinite wrapper repeats them).
        InProcessProgram.await { kids.requireView().findViewById<RecyclerView>(R.id.kids_feature_block_recycler)?.takeIf { it.childCount > 0 } }
        return (kids.requireView().background as ColorDrawable).color
    }

    /** The program signed in with a kids profile section whose page holds the given block. */
    private fun startWithKidsPage(block: String) {
        InProcessProgram.start(CannedResponses(200, """{"sectionId":"$kidsId","_links":{},"_embedded":{"bratebex:blocks":[$block]}}"""))
        PicassoInitializer().initialize(InProcessProgram.application)
        InProcessProgram.hostActivities()
        CountryProvider.instance.country = "no"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1"))
        // The profile links a signed-in session holds.
        SessionState.sessionToken = "https://profiles.test/profiles/{profileId}"
        SessionState.refreshToken = "https://profiles.test/users/{userId}/profiles"
        SessionState.deviceId = "https://profiles.test/avatars"
        SessionState.loggedOut = false
        SectionManager.setSections(arrayListOf(VPSection(kidsId, "Kids", "https://content.test/no/kids")))
    }

    @Test
    fun aChildProfileGetsTheKidsBackground() {
        fun frame(title: String) = """{"title":"$title","flags":{},"images":{"coverart11":{"template":"https://img.test/$title.jpg"}},
            "actions":[{"text":"Open","type":"info","pageUrl":"https://content.test/no/$title"}]}"""
        startWithKidsPage("""{"type":"featurebox","id":"k1",
            "styles":["children-featurebox"],"_embedded":{"bratebex:frames":[${frame("Bluey")},${frame("Pingu")}]}}""")

        val kidsColour = kidsBackgroundFor("child")
        assertEquals(ContextCompat.getColor(InProcessProgram.application, ColorResources.kids_background_color), kidsColour)
        val mainColour = kidsBackgroundFor("adult")
        assertEquals(ContextCompat.getColor(InProcessProgram.application, ColorResources.main_background_color), mainColour)
    }

    @Test
    fun aFeatureBoxWhoseFramesHaveNoActionLaysOutItsFrames() {
        fun frame(title: String) = """{"title":"$title","flags":{},"images":{"coverart11":{"template":"https://img.test/$title.jpg"}},"actions":[]}"""
        startWithKidsPage("""{"type":"featurebox","id":"k2","styles":["children-featurebox"],"_embedded":{"bratebex:frames":[${frame("Bluey")},${frame("Pingu")}]}}""")
        assertEquals(ContextCompat.getColor(InProcessProgram.application, ColorResources.kids_background_color), kidsBackgroundFor("child"))
    }
}
