/*
 * Immutable state holding the genre list and the selected genre, if any.
 */
package sports

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
data class GenreState(
    val genres: List<Any>,
    val selectedGenre: Any? = null
)
