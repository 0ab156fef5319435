package app.schedule

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.views

/** A row's "see tableau" link opens the sports schedule, which shows the day's events and the next day's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class SportScheduleTest {
    @Test
    fun theTableauShowsADaysEventsAndTheNextDay() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val base = "https://content.test.invalid/androidexo-se"
        fun event(id: String, title: String) = """{"type":"sport","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{},
            "epg":{"start":"2026-12-16T18:00:00.000Z","end":"2026-12-16T20:00:00.000Z"}}"""
        val home = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"Today in sport","_links":{"self":{"href":"$base/b1"},"bratebex:seeTableau":{"href":"$base/tableau/2026-12-16","title":"See tableau"}},
           "_embedded":{"bratebex:products":[${event("e1", "Derby")},${event("e2", "Final")}]}}]}}"""
        fun day(events: String, active: String) = """{"title":"Tableau","sectionId":"sport","_links":{"bratebex:days":[
          {"date":"2026-12-16","href":"$base/tableau/2026-12-16","active":${active == "16"}},
          {"date":"2026-12-17","href":"$base/tableau/2026-12-17","active":${active == "17"}}]},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"t1","_links":{"self":{"href":"$base/t1"}},"_embedded":{"bratebex:products":[$events]}}]}}"""
        val canned = CannedResponses(200, home, routes = mapOf(
            "/tableau/2026-12-16" to day("${event("e1", "Derby")},${event("e2", "Final")}", "16"),
            "/tableau/2026-12-17" to day("${event("e3", "Rematch")},${event("e4", "Gala")}", "17"),
        ))
        InProcessProgram.answerRequestsOf(app, canned)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "See tableau" } }
        views(homeView).first { it is TextView && it.text == "See tableau" }.performClick()
        idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VPScheduleFragment)?.view?.let { texts(it).contains("Final") } == true }
        val schedule = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as VPScheduleFragment
        assertTrue(texts(schedule.requireView()).toString(), texts(schedule.requireView()).containsAll(listOf("Derby", "Final")))

        schedule.binding.dateSelector.nextDayButton.performClick()
        idleUntil { texts(schedule.requireView()).contains("Gala") }
        assertTrue(canned.requests.any { it.url.encodedPath.endsWith("/tableau/2026-12-17") })
        assertTrue(texts(schedule.requireView()).toString(), texts(schedule.requireView()).containsAll(listOf("Rematch", "Gala")))
    }

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }
}
