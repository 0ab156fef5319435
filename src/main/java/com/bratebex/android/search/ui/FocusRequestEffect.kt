/*
 * Suspending helper that moves input focus to the given requester.
 */
package com.bratebex.android.search.ui

import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequestEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
