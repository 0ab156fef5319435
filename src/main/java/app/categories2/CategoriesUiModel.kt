/*
 * Immutable UI state for the categories screen, holding section and genre lists plus an optional
 * title.
 */
package app.categories2

import androidx.compose.runtime.Immutable

@Immutable
internal data class CategoriesUiModel(
    val sections: ArrayList<SectionUiModel>,
    val categories: ArrayList<GenresUiModel>,
    val pageTitle: String?
)
