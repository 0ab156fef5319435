package app.schedule

import android.content.Intent
import app.country.CountryProvider
import app.init.PicassoInitializer
import app.pagecache.SectionManager
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.model.block.TVODHeaderBlock
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.page.base.VPSection
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Store (job 14): the home screen opens the store's screen for the store section's id; it loads
 * the store page and shows the rentals header (with its category picker) at the top of the page's
 * blocks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [InProcessProgram.SANDBOX])
class StoreSectionTest {

    private val storeId = "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66"

    @Test
    fun theStoreLoadsItsPageUnderTheRentalsHeader() {
        val backend = CannedResponses(200, """{"_embedded":{"bratebex:blocks":[{"type":"list","id":"b1","title":"New rentals"}]}}""")
        InProcessProgram.start(backend)
        PicassoInitializer().initialize(InProcessProgram.application)
        InProcessProgram.hostActivities()
        CountryProvider.instance.country = "no"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", userName = "anna@test.no", accessToken = "token-1"))
        SectionManager.setSections(arrayListOf(VPSection(storeId, "Store", "https://content.test/no/store")))

        val home = Robolectric.buildActivity(VPStartActivity::class.java,
            Intent(InProcessProgram.application, VPStartActivity::class.java).putExtra("SECTION_ID", storeId)).setup().get()

        val store = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as StoreSectionFragment
        val blocks = InProcessProgram.await { store.adapter?.blocks }
        assertEquals("https://content.test/no/store", backend.requests.first().url.toString().substringBefore("?"))
        assertTrue(blocks.first() is TVODHeaderBlock)
        assertEquals(listOf("New rentals"), blocks.drop(1).map { it.title })
    }
}
