package com.bratebex.android.vc2.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.login.VPUserData
import network.CannedResponses
import network.InProcessProgram
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** My List's button on a title page adds the title, shows it as added, and a second tap removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class MyListTitlePageTest {
    @Test
    fun theTitlePageAddsToAndRemovesFromMyList() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        val link = "/androidexo-se/film/heat"
        val page = """{"pageType":"product","title":"Heat","sectionId":"film","_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"Heat"},
              "system":{"guid":"g-heat","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"},
                "bratebex:myList":{"href":"https://api.test.invalid/mylist"}}}}}]}}"""
        val canned = CannedResponses(200, page, byUrl = mapOf("/mylist" to (200 to "{}")))
        InProcessProgram.answerRequestsOf(app, canned)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))

        val activity = Robolectric.buildActivity(VPProductActivity::class.java, VPProductActivity.newIntent(app, link)).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        val add = app.getString(R.string.product_view_add_to_my_list)
        val added = app.getString(R.string.product_view_saved_on_my_list)
        idleUntil { add in texts(root) }

        clickText(root, add)
        idleUntil { added in texts(root) && myListRequests(canned).isNotEmpty() }
        assertTrue(texts(root).toString(), added in texts(root))
        assertEquals(listOf("add"), myListRequests(canned))

        clickText(root, added)
        idleUntil { add in texts(root) && myListRequests(canned).size == 2 }
        assertTrue(add in texts(root))
        assertEquals(listOf("add", "remove"), myListRequests(canned))
    }

    /** The actions of the My List requests sent, in order. */
    private fun myListRequests(canned: CannedResponses) = canned.requests.toList()
        .filter { it.url.encodedPath == "/mylist" }
        .map { org.json.JSONObject(Buffer().also { b -> it.body!!.writeTo(b) }.readUtf8()).getString("action") }

    private fun clickText(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target: View? = find(view)
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        target!!.performClick()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
