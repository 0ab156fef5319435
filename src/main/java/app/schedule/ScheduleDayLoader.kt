/*
 * Loads the schedule page for one chosen day when run. It finds that day in the fragment's event
 * model and empties the fragment's list. It hides the empty view and marks the fragment as
 * loading. Then it replaces the fragment's page loader with a new one for that day's link and
 * starts it.
 */
package app.schedule

import android.view.View
import app.content.CacheableContent
import app.pagecache.PageLoader
import app.solrofen.SectionPageParser
import app.util2.LoadState
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.network.features.login.VPLink
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class ScheduleDayLoader(val fragment: VPScheduleFragment, val date: DateTime, ) : Runnable {

    override fun run() {
        val days = fragment.getEventModel().days
        // Matches by year and day of year, and the first match wins. With no match or no href,
        // nothing below runs.
        val loadLink: VPLink? = days?.firstOrNull { it.getDateTime().year == date.year && it.getDateTime().dayOfYear == date.dayOfYear }?.href?.let { VPLink(it) }
        loadLink?.let{
            // clear previous content
            fragment.sportEventAdapter.also { adapter ->
                adapter.products.clear()
                adapter.notifyDataSetChanged()
            }
            // Both visibility and alpha are reset, so the empty view starts fully transparent if
            // it is shown again later.
            fragment.getEmptyView()?.visibility = View.GONE
            fragment.getEmptyView()?.alpha = 0f
            // not in date filter mode.
            if (!fragment.isDateFilterMode()) {
                fragment.setContentVisible(false)
            }
            fragment.loadState = LoadState.LOADING
            fragment.refreshContent()
            // The parsed section page is cached for four hours, which TimeUnit converts to
            // 14,400,000 ms.
            val url = CacheableContent(SectionPageParser(), loadLink, TimeUnit.HOURS.toMillis(4))
            // The fragment's link is set before the new loader starts, so it already names the day
            // being loaded.
            fragment.link = loadLink
            fragment.pageLoader?.clearListener()
            fragment.pageLoader = PageLoader(url, fragment)
            fragment.pageLoader!!.loadPage()
        }
    }
}
