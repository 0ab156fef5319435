/*
 * Models the screen's three states: loading, a failure with an optional status code, and loaded
 * content.
 */
package app.categories

import app.categories2.CategoriesUiModel

internal sealed class CategoriesUiState {
    data object Loading : CategoriesUiState()
    data class Error(val exception: Exception, val statusCode: Int?) : CategoriesUiState()
    data class PageLoaded(val categoriesUiModel: CategoriesUiModel) : CategoriesUiState()
}
