/*
 * Renders the fragment's search bar inside the app theme wrapper.
 */
package com.bratebex.android.search.ui

import androidx.compose.runtime.Composable
import app.theme.AppTheme as BratebexTheme

@Composable
fun SearchBarComposable(fragment: SearchFragment) {

    BratebexTheme {
        FragmentSearchBar(fragment)
    }
}
