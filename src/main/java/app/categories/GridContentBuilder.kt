/*
 * A callable passed as grid content that fills a LazyStaggeredGrid. It adds full-width rows of
 * sections, an 8 dp full-width spacer, and then one item for each category. The click, navigation,
 * grid-state and height arguments are only passed through to the row and item composables.
 */
package app.categories

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.categories2.CategoriesUiModel
import app.categories2.GenresUiModel
import app.categories2.SectionUiModel
import app.categories2.SectionUiModels

internal class GridContentBuilder(
    private val uiState: CategoriesUiModel,
    private val onSectionClick: (SectionUiModel) -> Unit,
    private val gridState: LazyStaggeredGridState,
    private val onTitleClick: (SectionUiModel) -> Unit,
    private val onFeatureClick: (GenresUiModel) -> Unit,
    private val onNavigate: (GenresUiModel) -> Unit,
    private val itemHeight: MutableFloatState
) : (LazyStaggeredGridScope) -> Unit {

    override fun invoke(scope: LazyStaggeredGridScope) {


        // Exactly four sections are laid out two per row, otherwise three per row
        val size = if (uiState.sections.size == 4) {
            2
        } else {
            3
        }

        // Each chunk becomes one full-width item keyed by its list of titles. For example, five
        // sections split into chunks of 3 and 2, giving two rows.
        uiState.sections.chunked(size).forEach { line ->
            scope.item(
                key =  line.map { it.title },
                span =  StaggeredGridItemSpan.FullLine
            ) {
                SectionsRow(
                    sections = SectionUiModels(line),
                    onSectionViewed = onSectionClick,
                    listState = gridState,
                    onSectionClicked = onTitleClick,
                )
            }
        }

        // The spacer has no key, so the grid assigns it a positional one.
        scope.item(
            span = StaggeredGridItemSpan.FullLine
        ) {
            Spacer(Modifier.size(8.dp))
        }

        // Lazy grid keys must be unique, so each category title must be distinct.
        uiState.categories.forEach { category ->

            scope.item(
                key = category.title
            ) {

                // The result of StaggeredCategoryItem is invoked with this item scope to emit the
                // content.
                StaggeredCategoryItem(
                    category = category,
                    onSectionClick = onFeatureClick,
                    gridState = gridState,
                    onItemClick = onNavigate,
                    progress = itemHeight
                )(this)

            }
        }
    }
}
