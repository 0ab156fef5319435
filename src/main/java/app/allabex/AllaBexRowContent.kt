package app.allabex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import ym.i0_2

/**
 * Adds one item per entry in allaBexBlockFrames. Each item gets only its index and looks up its
 * data in uiState. All items share lastAnimatedCard.
 */
fun LazyListScope.AllaBexRowContent(
    uiState: AllaBexUiState,
    messageHeight: Float,
    coroutineScope: i0_2,
    pagerState: PagerState,
    onItemClick: (ItemClickAction) -> Unit,
    lastAnimatedCard: MutableIntState
) = itemsIndexed(uiState.allaBexBlockFrames) { index, _ ->
    AllaBexItemContent(
        index = index,
        uiState = uiState,
        messageHeight = messageHeight,
        coroutineScope = coroutineScope,
        pagerState = pagerState,
        onItemClick = onItemClick,
        lastAnimatedCard = lastAnimatedCard
    )
}
