package com.bratebex.android.vc2.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.R
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import network.CannedResponses
import network.InProcessProgram
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.ui.ProductFragment
import testenv.idleUntil

/**
 * The title page opens for a product link, loads the product page behind it and shows
 * the product's title from the backend's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BratebexApplication::class)
class ProductPageTest {
    @Test
    fun titlePageShowsTheProductOfItsLink() {
        val app = ApplicationProvider.getApplicationContext<BratebexApplication>()
        // A content path: the page link puts it behind the content base URL.
        val link = "/androidexo-se/film/the-long-way"
        val page = """{"pageType":"product","title":"The Long Way","sectionId":"film",
          "_links":{"self":{"href":"$link"}},
          "_embedded":{"bratebex:blocks":[{"type":"product","styles":[],
            "_embedded":{"bratebex:product":{"type":"movie","content":{"title":"The Long Way"},
              "system":{"guid":"g-the-long-way","flags":[]},
              "_links":{"self":{"href":"$link"},"bratebex:page":{"href":"$link"}}}}}]}}"""
        val canned = CannedResponses(200, page)
        InProcessProgram.signIn(app, canned)

        val activity = Robolectric.buildActivity(
            VPProductActivity::class.java, VPProductActivity.newIntent(app, link),
        ).setup().get()
        val root = activity.findViewById<View>(R.id.content_frame)
        idleUntil { textsIn(root).contains("The Long Way") }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is ProductFragment)
        val urls = canned.requests.map { it.url.toString() }
        assertTrue(urls.toString(), urls.any { it.startsWith(LocalizationCountryManager.getContentBaseUrl() + link) })
        assertTrue(textsIn(root).toString(), textsIn(root).contains("The Long Way"))
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
