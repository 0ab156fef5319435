/*
 * Renders one pager page as a three-column grid of product cards for the block at index page, and
 * reports both scrolling and clicks through the single onPageChanged callback. A coroutine tied to
 * the page and grid state turns changes of the first visible item into VisibleItemsChange actions.
 * Each card's click sends ProductClicked with the tab index current at that moment.
 */
package app.genre

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.blocks.BaseProductBlockAdapter.BlockOrientation as Orientation
import app.image.ImageUrlBuilder
import app.logging2.AppLog
import app.managedevices.EventMapper
import ui.model.ProductUiModel
import ui.model.SingleGenrePageUiModel

@Composable
fun PagerScope.GenrePagerPage(
    page: Int,
    onPageChanged: (GenreAction) -> Unit,
    categories: SingleGenrePageUiModel,
    selectedIndex: MutableIntState,
    isLandscape: Boolean
) {
    // Remembered with 500 and passed as both dimensions of the requested image size, so each card
    // asks for a 500 by 500 image unless this state changes.
    val dynamicHeight = remember { mutableFloatStateOf(500f) }
    val state = rememberLazyGridState()

    // Observe scroll state
    LaunchedEffect(key1 = page, key2 = state ) {
        // snapshotFlow emits only when firstVisibleItemIndex changes, so scrolling within the same
        // first item reports nothing; layout info is read at emission time, and a new page or
        // state cancels the old collector.
        snapshotFlow { state.firstVisibleItemIndex }.collect{
            val lastVisibleItemIndex = state.layoutInfo.visibleItemsInfo
                .lastOrNull()?.index
            val totalItemsCount = state.layoutInfo.totalItemsCount
            val firstVisibleItemIndex = state.layoutInfo.visibleItemsInfo
                .firstOrNull()?.index

            AppLog.warn("Page $page, VisibleItemCount : $lastVisibleItemIndex, Total items $totalItemsCount" )

            // visibleItemCount carries the index of the last visible item, not a count, and both
            // indices fall back to -1 when nothing is laid out; e.g. items 3 to 11 visible of 40
            // sends first 3, visibleItemCount 11, total 40.
            onPageChanged(GenreAction.VisibleItemsChange(
                pageIndex = page,
                visibleItemCount = lastVisibleItemIndex ?: -1,
                totalItemCount = totalItemsCount,
                firstVisibleItem = firstVisibleItemIndex ?: -1
            ))
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .testTag(GenreTestTag.GENRE_PRODUCTS_LIST.value),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        state = state

    ) {
        // page must be a valid index into blocks, or composition throws IndexOutOfBoundsException.
        val items = categories.blocks[page].products

        // Keys come from EventMapper(1) applied to each product; lazy grid keys must be unique, so
        // two products giving the same key fail at runtime.
        items(
            items.size,
            key = { index ->
                EventMapper(1)(items[index])
            }
        ) { index ->
            val product: ProductUiModel = items[index]
            val imageUrl = product.imageUrl
            // Products without an image are not shown
            if (imageUrl != null) {
                val buildUrl = ImageUrlBuilder.buildUrlSafely(
                    imageUrl,
                    dynamicHeight.floatValue,
                    dynamicHeight.floatValue
                ) ?: ""

                val orientation = if(isLandscape) Orientation.LANDSCAPE else Orientation.PORTRAIT
                ProductCard(
                    imageUrl = buildUrl,
                    progress = product.progress,
                    orientation = orientation,
                    badgeType = product.badgeType,
                    badgeText = product.badgeText,
                    isWatched = product.isWatched,
                    modifier = Modifier.clickable {
                        // selectedIndex is read inside the click lambda, so the sent tab index is
                        // the one current at click time, not at composition.
                        onPageChanged(
                            GenreAction.ProductClicked(
                                product = product,
                                selectedTabIndex = selectedIndex.intValue
                            )
                        )
                    }
                )
            }
        }
    }
}
