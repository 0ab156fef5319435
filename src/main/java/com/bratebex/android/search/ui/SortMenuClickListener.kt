/*
 * Opens the sort selector from the search screen. When a sorting is exposed, it also tracks the
 * sort menu opening as a click below the search bar.
 */
package com.bratebex.android.search.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Action
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset
import com.bratebex.tracking.dto.VPTrackingUiDto.Element
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction
import com.bratebex.tracking.dto.VPTrackingUiDto.Location
import app.clicks.ListSelectorFragment
import app.executor.TrackingFacade

class SortMenuClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the selector is shown so the sortings are already in place when it opens; the
        // selector lists them from options.
        fragment.sharedEvents.options = fragment.viewModel.facets
        // Shown as a child of the search fragment under a fixed tag.
        ListSelectorFragment().show(fragment.childFragmentManager, "ListSelectorFragment")
        // Read after the selector is shown; with no exposed sorting, nothing is tracked.
        val sorting = fragment.viewModel.exposedSorting.value
        if (sorting != null) {
            // The tracked label is the exposed sorting's title.
            val dto = VPTrackingUiDto(
                sorting.title,
                Location.BELOW_SEARCH_BAR,
                action = Action.OPEN,
                asset = Asset.SORT_MENU,
                interaction = Interaction.CLICK,
                element = Element.SEARCH_SORT_DROPDOWN)
            TrackingFacade.trackUiInteraction(dto)
        }
    }
}
