/*
 * One test opens the title page of a product whose links include a My List link, taps its button
 * twice, and checks both what was sent to that link and which icon the button shows after each
 * tap. Every request gets the product page back except those to /mylist, which get an empty
 * object. myListRequests reads the action field of each recorded /mylist body, in order. The
 * profile set before opening the page is cleared again in tearDown.
 */
package com.bratebex.android.vc2.activity

import app.databinding2.ProductDownloadBindingImpl
import androidx.test.core.app.ApplicationProvider
import app.profile5.UserSession
import app.sync.BlockTracker
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testenv.bindings

/**
 * My List's button on a title page adds the title to the profile's list (with the user's token),
 * shows it as added, and a second tap removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class MyListTitlePageTest {
    /** The profile would outlive the test's application in this sandbox. */
    @After
    fun tearDown() = UserSession.instance!!.setProfile(null)

    @Test
    fun theTitlePageAddsToAndRemovesFromMyList() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/heat"
        // The product carries a bratebex:myList link, and its guid g-heat is what the add request
        // must send as programGuid.
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Heat"},
              "system":{"guid":"g-heat","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"},
                "bratebex:myList":{"href":"https://api.test.invalid/mylist"}}}}}]}}"""
        val canned = CannedResponses(200, page, byUrl = mapOf("/mylist" to (200 to "{}")))
        InProcessProgram.signIn(app, canned)
        // The profile id p1 is what the My List URL must carry as profileId.
        UserSession.instance!!.setProfile(VPProfileData("p1", "Anna", "adult", 1, true, false, null, null, null, null))
        // Cleared first, so a starred-list entry found later can only come from this test's add.
        BlockTracker.blockStyles.clear()

        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        // The title's actions; its My List button shows whether the title is on the list.
        val actions = InProcessProgram.await(clockStepMs = 20) { bindings(activity.window.decorView).filterIsInstance<ProductDownloadBindingImpl>().firstOrNull() }
        // The test treats the playButton of the title's actions binding as the My List button.
        val myList = actions.playButton!!
        // The check compares the drawable resource the icon was created from, not what the icon
        // looks like.
        fun shown(icon: Int) = shadowOf(myList.icon).createdFromResId == icon
        assertTrue(shown(R.drawable.icon_add_to_mylist_allabex))

        myList.performClick()
        // This waits until a /mylist request has been recorded. The 20 ms idle after it lets the
        // answer reach the button before its icon is checked.
        InProcessProgram.await(clockStepMs = 20) { myListRequests(canned).takeIf { it.isNotEmpty() } }
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("add"), myListRequests(canned))
        assertTrue(shown(R.drawable.icon_added_to_mylist_allabex))
        val add = canned.requests.first { it.url.encodedPath == "/mylist" }
        assertEquals("PUT", add.method)
        // The link as given, plus the profileId of the profile set above.
        assertEquals("https://api.test.invalid/mylist?profileId=p1", add.url.toString())
        // The header is the MTG-AT prefix followed by the signed-in session's access token.
        assertEquals("MTG-AT t", add.header("Authorization"))
        assertEquals("g-heat", org.json.JSONObject(Buffer().also { add.body!!.writeTo(it) }.readUtf8()).getString("programGuid"))
        // The home's My List rows are marked for a reload.
        assertTrue(BlockTracker.blockStyles.contains("starred-list"))

        myList.performClick()
        // This waits for exactly two recorded requests, the add and then the remove.
        InProcessProgram.await(clockStepMs = 20) { myListRequests(canned).takeIf { it.size == 2 } }
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(listOf("add", "remove"), myListRequests(canned))
        assertTrue(shown(R.drawable.icon_add_to_mylist_allabex))
    }

    /** The actions of the My List requests sent, in order. */
    private fun myListRequests(canned: CannedResponses) = canned.requests.toList()
        .filter { it.url.encodedPath == "/mylist" }
        .map { org.json.JSONObject(Buffer().also { b -> it.body!!.writeTo(b) }.readUtf8()).getString("action") }
}
