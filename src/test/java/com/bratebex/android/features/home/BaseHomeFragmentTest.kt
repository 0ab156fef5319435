package com.bratebex.android.features.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import com.bratebex.android.R
import com.bratebex.android.features.home.base.BaseHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseHomeFragmentTest {

    class PageContent : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
        private val adapter = BrowseSupportFragment.MainFragmentAdapter(this)
        override fun getMainFragmentAdapter() = adapter
    }

    @Test
    fun homeShowsHeadersAndTheContentOfTheSelectedHeader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback_Browse)
        val home = BaseHomeFragment().apply {
            rowAdapter = ArrayObjectAdapter(ListRowPresenter()).apply {
                add(PageRow(HeaderItem(1, "Channels")))
                add(PageRow(HeaderItem(2, "Guide")))
            }
            presenterSelector.registerFragment(PageRow::class.java,
                object : BrowseSupportFragment.FragmentFactory<PageContent>() {
                    override fun createFragment(row: Any?) = PageContent()
                })
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val children = home.childFragmentManager
        children.executePendingTransactions()

        assertTrue(children.findFragmentById(R.id.browse_headers_dock) is HeadersSupportFragment)
        val firstContent = children.findFragmentById(R.id.scale_frame)
        assertTrue(firstContent is PageContent)

        home.setSelectedPosition(1, false)
        children.executePendingTransactions()
        val secondContent = children.findFragmentById(R.id.scale_frame)
        assertSame(home.contentHolder!!.fragment, secondContent)
        assertTrue(secondContent !== firstContent)
        assertEquals(1, home.selectedPosition)
    }
}
