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

private class AllaBexItemContent(
    private val items: List<ListItem>,
    private val carousel: ListState,
    private val itemWidth: Dp,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val onItemClick: (ListItem) -> Unit,
    private val selectedIndex: MutableIntState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selection uses the item's first matching position in carousel.items, not the index
        // passed in.
        val isSelected = carousel.items.indexOf(item) == selectedIndex.intValue
        
        // Calculate scale to make selected item bigger than Hub
        val scale by animateFloatAsState(
            targetValue = if (isSelected) 1.12f else 1.0f,
            label = ""
        )

        Surface(
            modifier = Modifier
                .scale(scale)
                .zIndex(if (isSelected) (index + 5) * 2f else index.toFloat())
                .width(itemWidth)
                .aspectRatio(1.7777778f, matchHeightConstraintsFirst = true),
            onClick = remember(carousel, item, scope, pagerState, onItemClick) {
                FrameClickAction(
                    carousel = carousel,
                    item = item,
                    scope = scope,
                    onItemClick = onItemClick,
                    selectedIndex = selectedIndex,
                    pagerState = pagerState
                )
            },
            shape = RoundedCornerShape(8.dp)
        ) {
            PosterImageContent(item = item, itemWidth = itemWidth)
        }
    }
}
