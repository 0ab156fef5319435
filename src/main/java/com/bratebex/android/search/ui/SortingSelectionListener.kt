/*
 * Applies a sorting choice to the sorting button and the active flags of the fragment's sorting
 * list.
 */
package com.bratebex.android.search.ui

import app.search.SearchSuggestion

internal class SortingSelectionListener(private val fragment: SearchFragment) : (SearchSuggestion?) -> Unit {
    override fun invoke(sorting: SearchSuggestion?) {
        if (sorting == null) return
        // The button text updates even when the choice equals the current selectedSorting.
        fragment.binding.sortingButton.text = sorting.title
        if (fragment.selectedSorting == sorting) return

        fragment.sortings.forEach { it.isActive = false }
        // The active entry is matched against the view model's exposed sorting id, not the
        // argument, and no entry is active when no id matches.
        val selected = fragment.sortings.find { s -> s.id == fragment.viewModel.exposedSorting.value?.id }
        selected?.isActive = true
        fragment.viewModel.updateNoResultsMessage()
    }
}
