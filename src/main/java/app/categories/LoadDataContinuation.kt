/*
 * Fetches a section's categories page through the use case and folds the result into uiState. On
 * success it replaces the sections, genres, title and tracking block. On failure it only stores an
 * Error holding the exception and status code, and the previous content stays in place.
 */
package app.categories

import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.flow.update
import network.NetworkResult

internal suspend fun CategoriesViewModel.loadData(section: VPSection) {
    when (val result = getCategorySectionUseCase(section)) {
        is NetworkResult.Success -> uiState.update { currentState ->
            val categoriesPage = result.data
            currentState.copy(
                sections = categoriesPage.sections,
                genres = categoriesPage.genres,
                pageTitle = categoriesPage.pageTitle,
                trackingBlock = categoriesPage.genreTrackingBlock
            )
        }

        is NetworkResult.Error -> uiState.update {
            it.copy(error = CategoriesUiState.Error(result.exception, result.statusCode))
        }
    }
}
