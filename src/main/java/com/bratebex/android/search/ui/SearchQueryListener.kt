/*
 * Starts a search for each changed query, cancelling any still-pending search job first.
 */
package com.bratebex.android.search.ui

import kotlinx.coroutines.launch
import app.search.searchQuery

class SearchQueryListener(private val fragment: SearchFragment) : (String) -> Unit {

    override fun invoke(query: String) {
        val viewModel = fragment.viewModel
        // An unchanged query starts nothing.
        if (query != viewModel.currentQuery) {
            viewModel.pendingJob?.cancel(null)
            viewModel.pendingJob = viewModel.scope.launch {
                viewModel.searchQuery(query)
            }
        }
    }
}
