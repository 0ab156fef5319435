/*
 * Keeps a list scrolled to the pager's current page, reports which way each page change went and
 * records that page as selected; observe suspends while it collects.
 */
package app.allabex

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class PagerStateObserver(
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val onPageChange: (SwipeDirection) -> Unit,
    private val selectedIndex: MutableIntState
) {
    // Keeps the list in sync with the pager and reports the swipe direction.
    private inner class PageCollector : FlowCollector<Int> {
        override suspend fun emit(page: Int) {
            listState.scrollToItem(page)
            // The page is compared with the last selected index: selected 2 and page 3 reports
            // RIGHT, while an index a tap has already set reports nothing.
            if (selectedIndex.intValue < page) {
                onPageChange(SwipeDirection.RIGHT)
            } else if (selectedIndex.intValue > page) {
                onPageChange(SwipeDirection.LEFT)
            }
            selectedIndex.intValue = page
        }
    }

    suspend fun observe() {
        // distinctUntilChanged lets only actual page changes reach the collector.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect(PageCollector())
    }
}
