/*
 * Handles tab events on the search screen. Selecting a tab switches the view model's tab, hides
 * the keyboard and, during an active search, tracks a filter event. Reselecting only hides the
 * keyboard, and unselecting does nothing.
 */
package com.bratebex.android.search.ui

import com.google.android.material.tabs.TabLayout
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingSearchDto
import com.bratebex.tracking.network.model.SearchData
import app.executor.TrackingFacade
import app.ui2.hideKeyboard

class SearchTabSelectedListener(
    private val tabLayout: TabLayout,
    private val fragment: SearchFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
        hideKeyboard(tabLayout)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        this.fragment.viewModel.selectTab(tab.text.toString())
        hideKeyboard(tabLayout)

        // Tracking needs a non-empty query, a current list block with an id, and a non-empty name
        // for that id.
        val searchTerm = this.fragment.viewModel.currentQuery
        if (searchTerm.isNotEmpty()) {
            val block = this.fragment.viewModel.listBlock.value
            if (block != null) {
                val blockId = block.id
                if (blockId != null) {
                    val name = VPTrackingSearchDto.blockIdToName(blockId)
                    if (name.isNotEmpty()) {
                        // Falls back to 0 when the block or its product list is null.
                        val resultCount = this.fragment.viewModel.listBlock.value?.products?.size ?: 0
                        // Term, autocorrect and previous term come from the stored search data and
                        // are all null when none is stored.
                        val searchDto = TrackingFacade.getSearchDto()
                        val term = searchDto?.term
                        val autoCorrect = searchDto?.autoCorrect
                        val previous = searchDto?.previous

                        val data = SearchData(term, name, previous, autoCorrect, resultCount)
                        TrackingFacade.trackingEngine.trackEvent(VPTrackingEvent.SEARCH_FILTER, listOf(data))
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
}
