/*
 * Watches the lazy list's visible items and calls onRangeChanged with the first and last visible
 * indices each time that pair changes. It also passes a direction found by comparing the new first
 * index with currentIndex, which is then set to that first index.
 */
package app.allabex

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
internal fun AllaBexIndexEffect(
    listState: LazyListState,
    currentIndex: MutableIntState,
    onRangeChanged: (Int, Int, SwipeDirection) -> Unit
) {
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                if (visibleItems.isNotEmpty()) {
                    visibleItems.maxOf { it.index }
                    val firstIndex = visibleItems.firstOrNull()?.index ?: 0
                    val lastIndex = visibleItems.lastOrNull()?.index ?: 0
                    firstIndex to lastIndex
                } else {
                    // An empty layout yields a null pair, which the collector skips, so
                    // currentIndex keeps its last value.
                    null to null
                }
            }
            .distinctUntilChanged()
            .collect { (firstIndex, lastIndex) ->
                if (firstIndex != null && lastIndex != null) {
                    val direction = when {
                        // For example, a stored index of 5 with a new first index of 3 gives LEFT,
                        // and a new first index of 7 gives RIGHT.
                        currentIndex.intValue > firstIndex -> SwipeDirection.LEFT
                        currentIndex.intValue < firstIndex -> SwipeDirection.RIGHT
                        else -> SwipeDirection.STAGNANT
                    }
                    onRangeChanged(firstIndex, lastIndex, direction)
                    currentIndex.intValue = firstIndex
                }
            }
    }
}
