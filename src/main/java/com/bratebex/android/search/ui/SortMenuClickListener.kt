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

/**
 * Opens the sort selector and, only when an exposed sorting exists, records the dropdown click.
 */
class SortMenuClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Set before the selector is shown so the sorting is already in place when it opens.
        @Suppress("UNCHECKED_CAST")
        fragment.sharedEvents._liveData = fragment.viewModel.sorting as MutableLiveData<Any>
        ListSelectorFragment().show(fragment.childFragmentManager, "ListSelectorFragment")
        val suggestion = fragment.viewModel.exposedSorting.value
        // With no exposed sorting the menu still opens, but nothing is tracked.
        if (suggestion != null) {
            val dto = VPTrackingUiDto(
                suggestion.title,
                Location.BELOW_SEARCH_BAR,
                action = Action.OPEN,
                asset = Asset.SORT_MENU,
                interaction = Interaction.CLICK,
                element = Element.SEARCH_SORT_DROPDOWN)
            TrackingFacade.trackUiInteraction(dto)
        }
    }
}
