/*
 * Draws one category cell in a lazy staggered grid. It shows a CategoriesCard and records an
 * impression, and both are bound to the same GenresUiModel.
 */
package app.categories

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import app.categories2.GenresUiModel
import app.image.ImageUrlBuilder
import ui.components.CategoriesCard

internal class StaggeredCategoryItem(
    private val category: GenresUiModel,
    private val onSectionClick: (GenresUiModel) -> Unit,
    private val gridState: LazyStaggeredGridState,
    private val onItemClick: (GenresUiModel) -> Unit,
    private val progress: MutableFloatState
) {

    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope) {
        // The same progress value goes in as both numeric arguments. It is read during
        // composition, so any change to it recomposes this item and rebuilds the URL.
        val imageUrl =
            ImageUrlBuilder.buildUrlSafely(category.imageUrl, progress.floatValue, progress.floatValue)

        // The built URL fills the card's subtitle slot, and tapping the card sends the whole
        // category to onSectionClick.
        CategoriesCard(
            title = category.title,
            subtitle = imageUrl,
            action = { onSectionClick(category) },
        )
        // Impressions are keyed by title and report the category through onItemClick,
        // separately from the card's section click.
        ItemImpression(
            category.title,
            gridState,
            { onItemClick(category) }
        )
    }
}
