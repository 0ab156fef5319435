/*
 * A Scaffold puts a title bar over GenreScreenContent, where a scrollable tab row sits above a
 * horizontal pager, both sized by the ui model's blocks. One remembered index is shared by the tab
 * row, each pager page and GenrePagerSync, which runs in a LaunchedEffect keyed on the pager
 * state, so tabs and pages read and move the same selection.
 */
package app.genre

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import ui.components.TopAppBar
import ui.model.SingleGenrePageUiModel

/**
 * The genre page: a toolbar with the genre title, back button and cast button (shown when Play
 * services are there), then one tab and one pager page per block.
 */
@Composable
fun GenreScreen(
    uiModel: SingleGenrePageUiModel,
    isTablet: Boolean,
    onAction: (GenreAction) -> Unit,
    checkPlayServices: Boolean,
    modifier: Modifier,
) {
    // The navigation slot gets the one-argument GenreScreenContent overload, and the body gets the
    // four-argument one with the Scaffold's inner padding, so the tabs start below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = uiModel.title.orEmpty(),
                modifier = Modifier.testTag(GenreTestTag.TOOLBAR.value),
                navigationIcon = { GenreScreenContent(onAction) },
                actions = { TopAppBarActions(checkPlayServices) },
            )
        },
    ) { padding ->
        GenreScreenContent(uiModel, onAction, isTablet, Modifier.padding(padding))
    }
}

/** The block tabs above the pager; the selected tab follows the pager and reports each page. */
@Composable
fun GenreScreenContent(
    uiState: SingleGenrePageUiModel,
    onAction: (GenreAction) -> Unit,
    isTablet: Boolean,
    modifier: Modifier,
) {
    // The page-count lambda reads the current block list; with no blocks the pager has no pages.
    val pagerState = rememberPagerState { uiState.blocks.size }
    val scope = rememberCoroutineScope()
    // Keyed on uiState: a ui model unequal to the last one rebuilds the tab titles.
    val sections = remember(uiState) { mutableStateOf(uiState.blocks.map { it.title }) }
    // Unkeyed, so the selection survives a new ui model; it starts on the first tab.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // A phone in landscape still gets false; only a tablet turned sideways gets true.
    val isLandscape = isTablet && LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    LaunchedEffect(pagerState) { GenrePagerSync(pagerState, onAction, selectedIndex) }
    Column(modifier) {
        ScrollableTabRow(
            selectedTabIndex = selectedIndex.intValue,
            modifier = Modifier.testTag(GenreTestTag.GENRE_TABS.value),
        ) {
            GenreSectionsContent(sections, scope, pagerState, selectedIndex)
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag(GenreTestTag.GENRE_PRODUCTS_LIST.value),
        ) { page ->
            GenrePagerPage(page, onAction, uiState, selectedIndex, isLandscape)
        }
    }
}
