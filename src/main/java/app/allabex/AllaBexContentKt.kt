/*
 * Builds a full-screen page carousel with a row of cards along the bottom and a back icon above
 * them. The pager and the lazy row have separate scroll states. Both states, the coroutine scope
 * and a shared selected-index holder are handed to AllaBexRowContent and PagerStateObserver, which
 * keep the two in step. A separate effect reports which row items are visible through
 * onVisibleItemsChanged.
 */
package app.allabex

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bratebex.android.vc2.player.util.calculateRowItemWidth
import app.resources.DimenIds
import app.resources2.StringResources
import app.icons2.BackFilled
import app.icons2.Legacy
import app.player6.pxToDp

/**
 * enabled is passed to every page as compact. The other callbacks are only forwarded to the pager
 * pages, the row, the back icon and the effects, never called here directly.
 */
@Composable
fun AllaBexContent(
    allaBexState: AllaBexUiState,
    enabled: Boolean,
    onBackClicked: () -> Unit,
    onPlayProductFrameClicked: (String) -> Unit,
    onAddItemToMyListClicked: (String) -> Unit,
    onProductFrameSelected: (String) -> Unit,
    onPageSwipedEvent: (SwipeDirection) -> Unit,
    onVisibleItemsChanged: (Int, Int, SwipeDirection) -> Unit,
    modifier: Modifier = Modifier,
)

{
    // The row's scroll state is shared with PagerStateObserver and AllaBexIndexEffect, which read
    // the same row.
    val listState = rememberLazyListState()
    // The page count is read from allaBexBlockFrames each time, so the pager follows the current
    // state; an empty list gives no pages.
    val pagerState = rememberPagerState(initialPage = 0) {
        allaBexState.allaBexBlockFrames.size
    }
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0 to match the pager's initialPage. The same holder goes to the row content and
    // the pager observer, so both see one selection.
    val selectedItemIndex = remember { mutableIntStateOf(0) }

    // This holder is only read and written inside AllaBexIndexEffect. Nothing in this function
    // reads it.
    val currentVisibleItemIndex = remember { mutableIntStateOf(0) }
    val context: Context = LocalContext.current

    // Converts the screen width from pixels to dp so it can be combined with the dp spacing values
    // in the card width calculation.
    val screenWidth = pxToDp(context.resources.displayMetrics.widthPixels.toFloat())
    // 4.5 cards per row, 16dp between cards, 24dp edge padding
    val rowItemWidth = calculateRowItemWidth(screenWidth, 16.dp, 24.dp, 4.5f)

    // The Box stacks its children in order: the pager at the bottom, then the card row, then the
    // back icon on top.
    Box(modifier = modifier.fillMaxSize()) {
        // Each page builds an AllaBexPageContent and calls it directly with the pager scope and
        // the page index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            AllaBexPageContent(
                dataSource = allaBexState,
                context = context,
                compact = enabled,
                onAddToList = onAddItemToMyListClicked,
                onWatchNow = onPlayProductFrameClicked
            )(this, page)
        }

        // Anchored to BottomCenter, the row overlays the lower part of the pager rather than
        // taking space below it.
        LazyRow(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            state = listState,
            contentPadding = PaddingValues(
                start = 24.dp,
                end = 24.dp,
                bottom = dimensionResource(DimenIds.allabex_card_row_bottom_margin)
            ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.allabex_card_spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {
           AllaBexRowContent(
               uiState = allaBexState,
               itemWidth = rowItemWidth,
               coroutineScope = coroutineScope,
               pagerState = pagerState,
               onItemClick = onProductFrameSelected,
               selectedIndex = selectedItemIndex
            )
        }
        // Placed at TopStart with a 24dp by 32dp offset. The "action_close" tag lets UI tests find
        // it.
        Icon(
            imageVector = Legacy.BackFilled,
            contentDescription = stringResource(StringResources.back_action_title),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopStart)
                .offset(24.dp,32.dp)
                .clickable { onBackClicked() }
                .testTag("action_close")
        )
    }

    // Keyed on Unit, the effect starts once when the composable enters composition. It keeps the
    // onPageSwipedEvent it captured then and does not restart when that callback changes.
    LaunchedEffect(Unit) {
        PagerStateObserver(
            pagerState = pagerState,
            listState = listState,
            onPageChange = onPageSwipedEvent,
            selectedIndex = selectedItemIndex,
        ).observe()
    }

    // Called on every recomposition with the shared row state and visible-index holder.
    AllaBexIndexEffect(
        listState = listState,
        currentIndex = currentVisibleItemIndex,
        onRangeChanged = onVisibleItemsChanged
    )
}
