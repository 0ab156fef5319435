/*
 * Suspending helper that passes the state's current text to the query callback.
 */
package com.bratebex.android.search.ui

import androidx.compose.runtime.MutableState

suspend fun SearchTextChangeEffect(
    onQueryChange: (String) -> Unit,
    state: MutableState<String>,
) {
    onQueryChange(state.value)
}
