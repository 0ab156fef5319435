package com.bratebex.android.vc2.fragment.section

import android.content.Intent
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPSportScheduleActivity
import com.bratebex.network.features.login.VPLink
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sports schedule (job 18): the "see tableau" link opens the schedule screen, which loads the
 * tableau page; the page lists its days, and the next-day button loads the next day's own page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class SportScheduleTest {

    @Test
    fun theTableauLoadsAndTheNextDayButtonLoadsTheNextDaysPage() {
        val backend = CannedResponses(200, """{"_links":{"bratebex:days":[
            {"date":"2026-12-16T00:00:00.000Z","href":"https://content.test/no/tableau/2026-12-16","active":true},
            {"date":"2026-12-17T00:00:00.000Z","href":"https://content.test/no/tableau/2026-12-17"}]},
            "_embedded":{"bratebex:blocks":[]}}""")
        InProcessProgram.start(backend)
        PicassoInitializer().initialize(InProcessProgram.application)
        InProcessProgram.hostActivities()
        CountryProvider.instance.country = "no"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1"))

        val schedule = Robolectric.buildActivity(VPSportScheduleActivity::class.java,
            Intent(InProcessProgram.application, VPSportScheduleActivity::class.java)
                .putExtra("com.vp.link.extra", VPLink("https://content.test/no/tableau"))).setup().get()
        val tableau = schedule.supportFragmentManager.findFragmentById(R.id.content_frame) as VPScheduleFragment
        InProcessProgram.await { tableau.getEventModel().days?.takeIf { it.size == 2 } }
        assertEquals("https://content.test/no/tableau", backend.requests.first().url.toString().substringBefore("?"))

        tableau.binding.dateSelector.nextDayButton.performClick()
        val nextDay = InProcessProgram.await { backend.requests.getOrNull(1) }
        assertEquals("https://content.test/no/tableau/2026-12-17", nextDay.url.toString().substringBefore("?"))
    }
}
