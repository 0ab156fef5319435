package app.schedule

import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The sports tab shows its live promo and asks for the promo's stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class SportPromoTest {
    private val sportId = "8e5febf0-d4e0-11e2-8b8b-0800200c9a66"

    @Test
    fun thePromoAsksForItsStream() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val start = """{"_links":{
          "bratebex:root":{"href":"https://content.test.invalid/androidexo-se","title":"Home"},
          "bratebex:primaryNavigation":[{"id":"$sportId","title":"Sport","href":"https://content.test.invalid/androidexo-se/sport","type":"sport","name":"sport","active":true}]},
          "_embedded":{"bratebex:blocks":[]}}"""
        fun event(id: String, title: String) = """{"type":"sport","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},
            "_links":{"bratebex:templatedStream":{"href":"https://stream.test.invalid/$id{?deviceName}"}}}"""
        val sport = """{"_links":{},"_embedded":{"bratebex:blocks":[{"type":"list","id":"p1","styles":["sport-live-player"],
            "_embedded":{"bratebex:products":[${event("e1", "Derby")},${event("e2", "Final")}]}}]}}"""
        val canned = CannedResponses(200, start, routes = mapOf("/sport" to sport, "stream.test.invalid" to "{}"))
        // The stream service's Retrofit is built on the program's base client.
        InProcessProgram.answerAllRequestsOf(app, canned)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        idleUntil { nav.menu.size() > 0 }
        nav.selectedItemId = sportId.hashCode()
        idleUntil { canned.requests.any { it.url.host == "stream.test.invalid" } }

        val urls = canned.requests.map { it.url.toString() }
        assertTrue(urls.toString(), urls.any { it.startsWith("https://stream.test.invalid/e1?deviceName=Android") })
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
