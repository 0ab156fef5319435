/*
 * Draws one frame of the lazy row as a rounded, clickable 16:9 surface showing its poster image,
 * and enlarges and raises the selected frame. Selection is read from the shared selectedIndex
 * state. Clicks go to a FrameClickAction that receives the same state, pager state and scope.
 */
package app.allabex

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

internal class AllaBexItemContent(
    private val uiState: AllaBexUiState,
    private val itemWidth: Dp,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val onItemClick: (String) -> Unit,
    private val selectedIndex: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Indexing throws if index is outside allaBexBlockFrames, so the caller must use that
        // list's size as its item count.
        val item = uiState.allaBexBlockFrames[index]
        // Selection uses the item's first matching position in the frames, not the index passed
        // in.
        val isSelected = uiState.allaBexBlockFrames.indexOf(item) == selectedIndex.intValue
        
        // Calculate scale to make selected item bigger than Hub
        val scale by animateFloatAsState(
            targetValue = if (isSelected) 1.12f else 1.0f,
            label = ""
        )

        // A selected item at index 2 gets a zIndex of (2 + 5) * 2 = 14, above neighbours whose
        // zIndex is just their own index, so its enlarged edges draw on top.
        Surface(
            modifier = Modifier
                .scale(scale)
                .zIndex(if (isSelected) (index + 5) * 2f else index.toFloat())
                .width(itemWidth)
                .aspectRatio(1.7777778f, matchHeightConstraintsFirst = true),
            onClick = remember(uiState, item, scope, pagerState, onItemClick) {
                FrameClickAction(
                    uiState = uiState,
                    frame = item,
                    scope = scope,
                    onClick = onItemClick,
                    selectedIndex = selectedIndex,
                    pagerState = pagerState
                )
            },
            shape = RoundedCornerShape(8.dp)
        ) {
            // PosterImageContent receives the width as a plain dp number rather than a Dp.
            PosterImageContent(frame = item, frameWidthDp = itemWidth.value)
        }
    }
}
