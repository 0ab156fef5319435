/*
 * One genre tile for the UI, with an optional image and link and a required title.
 */
package app.categories2

import androidx.compose.runtime.Immutable

@Immutable
internal data class GenresUiModel(
    val imageUrl: String?,
    val title: String,
    val genreUrl: String?
)
