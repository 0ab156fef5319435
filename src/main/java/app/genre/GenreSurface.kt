/*
 * Wraps the genre content in a Surface painted with the theme's background color.
 */
package app.genre

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun GenreSurface(fragment: SingleGenreFragment) {
    Surface(
        color = MaterialTheme.colorScheme.background,
    ) {
        GenreContent(fragment)
    }
}
