package app.schedule

import android.content.Intent
import android.widget.TextView
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.pagecache.SectionManager
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Hero section (job 12): the home screen opens the hero section's screen for its section id,
 * which loads the section's page and titles itself with the page's active section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class HeroSectionTest {

    private val heroId = "cd1885e2-f6d6-11ec-b939-0242ac120002"

    @Test
    fun theHeroSectionLoadsItsPageAndTakesItsTitle() {
        val backend = CannedResponses(200, """{"_links":{"bratebex:sections":[
            {"id":"$heroId","title":"Highlights","href":"https://content.test/no/hero","type":"vod","name":"hero","active":true}]},
            "_embedded":{"bratebex:blocks":[]}}""")
        InProcessProgram.start(backend)
        PicassoInitializer().initialize(InProcessProgram.application)
        InProcessProgram.hostActivities()
        CountryProvider.instance.country = "no"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1"))
        SectionManager.setSections(arrayListOf(VPSection(heroId, "Highlights", "https://content.test/no/hero")))

        val home = Robolectric.buildActivity(VPStartActivity::class.java,
            Intent(InProcessProgram.application, VPStartActivity::class.java).putExtra("SECTION_ID", heroId)).setup().get()

        val hero = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as HeroSectionFragment
        InProcessProgram.await { hero.loadedPage }
        assertEquals("https://content.test/no/hero", backend.requests.first().url.toString().substringBefore("?"))
        assertEquals("Highlights", hero.requireView().findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
