/*
 * Genre screen states: loading, a loaded page, or an exception with a nullable status code.
 */
package app.genre

import ui.model.SingleGenrePageUiModel

sealed class GenreUiState {
  data object Loading : GenreUiState()
  data class PageLoaded(val singleGenrePageUiModel: SingleGenrePageUiModel) : GenreUiState()
  data class Error(
    val exception: Exception,
    val statusCode: Int?
  ) : GenreUiState()
}
