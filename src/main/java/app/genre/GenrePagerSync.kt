package app.genre

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

// Keeps the selected tab in step with the pager and reports each page change.
suspend fun GenrePagerSync(
    pagerState: PagerState,
    onAction: (GenreAction) -> Unit,
    pageIndexState: MutableIntState) {
    // Emits the current page at once, then on each change; collect never returns, so this suspends
    // until cancelled.
    snapshotFlow { pagerState.currentPage }
        .collect {
            pageIndexState.intValue = it
            onAction(GenreAction.TabSelected(it))
        }
}
