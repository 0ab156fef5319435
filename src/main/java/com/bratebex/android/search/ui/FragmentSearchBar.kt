/*
 * Builds the search bar for a fragment, sending query changes to a query listener and clear clicks
 * to the back callback.
 */
package com.bratebex.android.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun FragmentSearchBar(fragment: SearchFragment) {

    val onQueryChange = remember(fragment) {
        SearchQueryListener(fragment)
    }
    val onBackClick = remember(fragment) {
        // Kind 0 selects the branch that hides the keyboard and goes back.
        SearchBarCallback(fragment, 0)
    }
    @Suppress("UNCHECKED_CAST")
    BratebexSearchBar(
        onQueryChange = onQueryChange,
        onClear = onBackClick as () -> Unit,
    )
}
