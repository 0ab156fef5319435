/*
 * Actions the genre screen sends to its handler, covering paging and impression updates on scroll,
 * product clicks, tab changes, page display and back navigation.
 */
package app.genre

import ui.model.ProductUiModel

sealed class GenreAction {
    /**
     * Carries scroll metrics for the list shown on the tab at pageIndex.
     */
    data class VisibleItemsChange(
        val pageIndex: Int,
        val visibleItemCount: Int,
        val totalItemCount: Int,
        val firstVisibleItem: Int,
    ) : GenreAction()

    data class ProductClicked(
        val product: ProductUiModel,
        val selectedTabIndex: Int,
    ) : GenreAction()
    data class TabSelected(val pageIndex: Int) : GenreAction()
    data object PageDisplayed : GenreAction()
    data object BackPressed : GenreAction()
}
