package app.allabex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * Adds one item per entry in allaBexBlockFrames. Each item gets only its index and looks up its
 * data in uiState. All items share selectedIndex.
 */
fun LazyListScope.AllaBexRowContent(
    uiState: AllaBexUiState,
    itemWidth: Dp,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onItemClick: (String) -> Unit,
    selectedIndex: MutableIntState
) = itemsIndexed(uiState.allaBexBlockFrames) { index, _ ->
    AllaBexItemContent(
        uiState = uiState,
        itemWidth = itemWidth,
        scope = coroutineScope,
        pagerState = pagerState,
        onItemClick = onItemClick,
        selectedIndex = selectedIndex
    )(this, index)
}
