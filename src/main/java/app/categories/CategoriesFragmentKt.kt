/*
 * Composables for a categories screen that puts a top bar above a vertical staggered grid of
 * sections and genres. CategoriesScreen stacks CategoriesTopBar and CategoriesContent in a Column
 * on a background-coloured Surface. CategoriesContent keeps the grid state and a shared
 * item-height value, and hands both to GridContentBuilder, which supplies the grid's content.
 * ItemImpression watches that same grid state for a given key and reports when the key becomes
 * visible. SectionsRow draws one picker per section in an equal-width row and reports impressions
 * through ItemImpression.
 */
@file:JvmName("CategoriesFragmentKt")

package app.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.categories2.CategoriesUiModel
import app.categories2.GenresUiModel
import app.categories2.SectionUiModel
import app.categories2.SectionUiModels
import app.icons2.Channels
import app.icons2.Kids
import app.icons2.Legacy
import app.icons2.Movies
import app.icons2.Series
import app.icons2.Store
import com.bratebex.network.dto.VPSection.SectionName
import ui.components.SectionPicker

@Composable
internal fun CategoriesContent(
    categoriesUiModel: CategoriesUiModel,
    isTablet: Boolean,
    onSectionViewed: (SectionUiModel) -> Unit,
    onGenreViewed: (GenresUiModel) -> Unit,
    onSectionClicked: (SectionUiModel) -> Unit,
    onGenreClicked: (GenresUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Created once with a starting value of 500f and passed into the builder. Because it is not a
    // key of the remember below, rebuilding the content keeps the current height.
    val itemHeight = remember { mutableFloatStateOf(500f) }
    val gridState = rememberLazyStaggeredGridState()
    // The builder is rebuilt only when the model, a callback or the grid state changes by
    // equality. A caller that passes new lambda instances on every recomposition therefore
    // rebuilds it each time.
    val content = remember(
        categoriesUiModel,
        onSectionViewed,
        gridState,
        onSectionClicked,
        onGenreClicked,
        onGenreViewed
    ) {
        GridContentBuilder(
            categoriesUiModel,
            onSectionViewed,
            gridState,
            onSectionClicked,
            onGenreClicked,
            onGenreViewed,
            itemHeight
        )
    }
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(if (isTablet) 3 else 2),
        modifier = modifier
            .padding(horizontal = 8.dp)
            .testTag(CategoriesPart.CATEGORIES_SECTIONS_GENRES.value),
        state = gridState,
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = content
    )
}

@Composable
internal fun CategoriesScreen(
    onGenreViewed: (GenresUiModel) -> Unit,
    onSectionViewed: (SectionUiModel) -> Unit,
    categoriesUiState: CategoriesUiModel,
    onSectionClicked: (SectionUiModel) -> Unit,
    onGenreClicked: (GenresUiModel) -> Unit,
    onProfileClicked: () -> Unit,
    isTablet: Boolean,
    profileImageUrl: String?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.background
    ) {
        Column {
            CategoriesTopBar(
                profileImageUrl = profileImageUrl,
                onProfileClicked = onProfileClicked
            )
            // No modifier is passed here, so the grid uses its default modifier plus its own
            // padding and test tag.
            CategoriesContent(
                categoriesUiModel = categoriesUiState,
                isTablet = isTablet,
                onSectionViewed = onSectionViewed,
                onGenreViewed = onGenreViewed,
                onSectionClicked = onSectionClicked,
                onGenreClicked = onGenreClicked
            )
        }
    }
}

// Calls onItemViewed whenever the item with the given key becomes visible in the grid.
@Composable
internal fun ItemImpression(key: Any, lazyListState: LazyStaggeredGridState, onItemViewed: () -> Unit) {
    // derivedStateOf reads layoutInfo on every layout pass. It only notifies readers when the
    // result flips between true and false, so scrolling alone does not recompose this function.
    val isItemVisible by remember {
        derivedStateOf {
            lazyListState.layoutInfo.visibleItemsInfo.any { it.key == key }
        }
    }
    // The effect restarts on each flip. A key that is visible, scrolled away and then scrolled
    // back calls onItemViewed twice. A key that is already visible on first composition calls it
    // once straight away.
    LaunchedEffect(isItemVisible) {
        if (isItemVisible) {
            onItemViewed()
        }
    }
}

@Composable
internal fun SectionsRow(
    sections: SectionUiModels,
    onSectionViewed: (SectionUiModel) -> Unit,
    listState: LazyStaggeredGridState,
    onSectionClicked: (SectionUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        sections.sectionUiModels.forEach { section ->
            val icon: ImageVector = when (section.name) {
                // TVE and CHANNELS share the Channels icon, and any name not listed here falls
                // back to Store.
                SectionName.TVE, SectionName.CHANNELS -> Legacy.Channels
                SectionName.KIDS -> Legacy.Kids
                SectionName.SERIES -> Legacy.Series
                SectionName.MOVIES -> Legacy.Movies
                else -> Legacy.Store
            }
            SectionPicker(
                section.title,
                icon,
                { onSectionClicked(section) },
                Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
            )
            // The key is the list of all section titles, so it is the same for every section. Each
            // section's callback therefore fires together when a grid item with that key is
            // visible.
            ItemImpression(sections.sectionUiModels.map { it.title }, listState) {
                onSectionViewed(section)
            }
        }
    }
}
