/*
 * UI data for a single-genre page: an optional title and its list blocks.
 */
package ui.model

import androidx.compose.runtime.Immutable

@Immutable
data class SingleGenrePageUiModel(
    val blocks: ArrayList<ListBlockUiModel>,
    val title: String?,
)
