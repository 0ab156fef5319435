/*
 * Runs VPStartActivity with a fixed Joda clock, a canned home page and tableau day pages routed by
 * path, then follows the "See tableau" link into VPScheduleFragment. The first test checks day
 * labels, event titles, the hour header decoration and moving to the next day. The second test
 * checks each row's start text, header ids per hour, the live badge's progress and the text
 * colours. The h2000dp qualifier gives a tall screen, and the tests count laid-out rows, which
 * needs every row attached at once.
 */
package app.schedule

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources.ColorResources
import app.resources3.ColorIds
import app.schedule.adapter.ScheduleAdapter
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testenv.idleUntil
import testenv.texts
import testenv.views

/**
 * A row's "see tableau" link opens the sports schedule, which names the day and shows its events
 * under their hour's header, and the next day's; each row shows its event's start under the
 * start's hour, and a live, a coming and a past event are told apart, the live one with its
 * elapsed share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class, qualifiers = "h2000dp")
class SportScheduleTest {
    /**
     * The fixed Joda clock is set for the whole process, so it is set back to the system clock
     * after each test.
     */
    @After
    fun useTheSystemClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun theTableauShowsADaysEventsUnderTheirHourAndTheNextDay() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val base = "https://content.test.invalid/androidexo-se"
        // The last day of a year: its next day is tomorrow all the same.
        val today = LocalDate(2026, 12, 31)
        // Fixes now at noon local time on that day.
        DateTimeUtils.setCurrentMillisFixed(today.toDateTime(LocalTime(12, 0)).millis)
        // Both events share one fixed start hour that has nothing to do with today; the tests
        // check their titles and their hour grouping.
        fun event(id: String, title: String) = """{"type":"sport","content":{"title":"$title"},"system":{"guid":"$id","flags":[]},"_links":{},
            "epg":{"start":"2026-12-16T18:00:00.000Z","end":"2026-12-16T20:00:00.000Z"}}"""
        // Block b1 carries the "See tableau" link whose title is the text clicked later. Block b2
        // holds one event starting at 20:00 on the next day, which its row must show as "Tomorrow
        // 20:00".
        val home = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"Today in sport","_links":{"self":{"href":"$base/b1"},"bratebex:seeTableau":{"href":"$base/tableau/1","title":"See tableau"}},
           "_embedded":{"bratebex:products":[${event("e1", "Derby")},${event("e2", "Final")}]}},
          {"type":"list","id":"b2","title":"Coming up","styles":["episode-list"],"_links":{"self":{"href":"$base/b2"}},"_embedded":{"bratebex:products":[
            {"type":"sport","content":{"title":"New Year Cup"},"system":{"guid":"e5","flags":[]},"_links":{},
             "epg":{"start":"${today.plusDays(1).toDateTime(LocalTime(20, 0))}","end":"${today.plusDays(1).toDateTime(LocalTime(22, 0))}"}}]}}]}}"""
        // Builds a tableau page listing today and the next day; active marks which of the two the
        // page is for.
        fun day(events: String, active: Int) = """{"title":"Tableau","sectionId":"sport","_links":{"bratebex:days":[
          {"date":"$today","href":"$base/tableau/1","active":${active == 1}},
          {"date":"${today.plusDays(1)}","href":"$base/tableau/2","active":${active == 2}}]},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"t1","_links":{"self":{"href":"$base/t1"}},"_embedded":{"bratebex:products":[$events]}}]}}"""
        // The first day's link serves Derby and Final, the second day's link serves Rematch and
        // Gala.
        val canned = CannedResponses(200, home, routes = mapOf(
            "/tableau/1" to day("${event("e1", "Derby")},${event("e2", "Final")}", 1),
            "/tableau/2" to day("${event("e3", "Rematch")},${event("e4", "Gala")}", 2),
        ))
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "See tableau" } }
        // A coming event's row names its day as the label does: the next day is tomorrow.
        idleUntil { texts(homeView).contains("Tomorrow 20:00") }
        // The message lists every text shown, which helps when the assertion fails.
        assertTrue(texts(homeView).toString(), texts(homeView).contains("Tomorrow 20:00"))
        views(homeView).first { it is TextView && it.text == "See tableau" }.performClick()
        // Waits until the schedule fragment in the content frame shows its events.
        idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.content_frame) as? VPScheduleFragment)?.view?.let { texts(it).contains("Final") } == true }
        val schedule = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as VPScheduleFragment
        assertTrue(texts(schedule.requireView()).toString(), texts(schedule.requireView()).containsAll(listOf("Derby", "Final")))
        // The label is "Today" followed by the day and the full month name.
        assertEquals("Today ${today.toString("dd MMMM")}", schedule.binding.dateSelector.dateLabel.text.toString())
        // The hour's header takes its room above the hour's first event only.
        val list = schedule.binding.scheduleList
        idleUntil { list.childCount == 2 }
        // Both events start in the same hour, so only the first row gets room for the header:
        // true, then false.
        assertEquals(listOf(true, false), (0 until 2).map { list.layoutManager!!.getTopDecorationHeight(list.getChildAt(it)) > 0 })

        // The next-day button fetches the second day's link; its label then reads "Tomorrow".
        schedule.binding.dateSelector.nextDayButton.performClick()
        idleUntil { texts(schedule.requireView()).contains("Gala") }
        assertTrue(canned.requests.any { it.url.encodedPath.endsWith("/tableau/2") })
        assertTrue(texts(schedule.requireView()).toString(), texts(schedule.requireView()).containsAll(listOf("Rematch", "Gala")))
        assertEquals("Tomorrow ${today.plusDays(1).toString("dd MMMM")}", schedule.binding.dateSelector.dateLabel.text.toString())
    }

    @Test
    fun eachRowShowsItsStartAndALiveEventItsProgress() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val base = "https://content.test.invalid/androidexo-se"
        // Now is 12:20, which makes the event from 12:00 to 13:30 live, the one from 9:00 past and
        // the one from 15:00 coming.
        val now = DateTime(2026, 12, 16, 12, 20)
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        fun event(id: String, start: DateTime, end: DateTime) = """{"type":"sport","content":{"title":"$id"},"system":{"guid":"$id","flags":[],
            "availability":{"end":"${now.plusDays(7)}"}},"_links":{},"epg":{"start":"$start","end":"$end"}}"""
        val past = event("Past", now.withTime(9, 0, 0, 0), now.withTime(11, 0, 0, 0))
        val live = event("Live", now.withTime(12, 0, 0, 0), now.withTime(13, 30, 0, 0))
        val coming = event("Coming", now.withTime(15, 0, 0, 0), now.withTime(17, 0, 0, 0))
        val home = """{"_links":{"bratebex:root":{"href":"$base","title":"Home"}},"_embedded":{"bratebex:blocks":[
          {"type":"list","id":"b1","title":"Today in sport","_links":{"self":{"href":"$base/b1"},"bratebex:seeTableau":{"href":"$base/tableau/2026-12-16","title":"See tableau"}},
           "_embedded":{"bratebex:products":[$past,$live]}}]}}"""
        val day = """{"title":"Tableau","sectionId":"sport","_links":{"bratebex:days":[{"date":"2026-12-16","href":"$base/tableau/2026-12-16","active":true}]},
          "_embedded":{"bratebex:blocks":[{"type":"list","id":"t1","_links":{"self":{"href":"$base/t1"}},"_embedded":{"bratebex:products":[$past,$live,$coming]}}]}}"""
        InProcessProgram.signIn(app, CannedResponses(200, home, routes = mapOf("/tableau/2026-12-16" to day)))
        val activity = Robolectric.buildActivity(VPStartActivity::class.java).setup().get()
        val homeView = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { views(homeView).any { it is TextView && it.text == "See tableau" } }
        views(homeView).first { it is TextView && it.text == "See tableau" }.performClick()
        // Returns null until a list with the schedule adapter has laid out all three rows.
        fun list() = views(activity.findViewById(R.id.content_frame)).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ScheduleAdapter && it.childCount == 3 }
        idleUntil { list() != null }
        val list = list()!!
        val rows = (0 until 3).map { (list.findViewHolderForAdapterPosition(it) as ScheduleAdapter.ScheduleViewHolder).binding }
        // Each row's header id is its start hour, so the three events fall under three headers.
        assertEquals(listOf(9L, 12L, 15L), (0 until 3).map { (list.adapter as ScheduleAdapter).getHeaderId(it) })
        // A row shows its start as hours and minutes with a dot, and the live one shows "LIVE";
        // its badge gets 20 of 90 minutes as a percentage, 22.2, kept as 22.
        assertEquals(listOf("09.00", "LIVE", "15.00"), rows.map { it.sportEventLayout.text.toString() })
        // 20 minutes into a 90-minute event.
        assertEquals(22, rows[1].sportEventLiveBadge.progress)
        // The past row's text uses the light colour, and the coming row's text uses the upcoming
        // badge colour.
        assertEquals(ContextCompat.getColor(app, ColorIds.bratebex_light), rows[0].sportEventLayout.currentTextColor)
        assertEquals(ContextCompat.getColor(app, ColorResources.upcomingSportsBroadcastsBadgeTextColor), rows[2].sportEventLayout.currentTextColor)
    }
}
