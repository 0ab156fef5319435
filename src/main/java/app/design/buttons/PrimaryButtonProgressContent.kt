/*
 * Shows the given content, or while loading a 24dp spinner tinted with the surrounding content
 * color, so the spinner matches the content it replaces.
 */
package app.design.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PrimaryButtonProgressContent(
    private val loading: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // loading is fixed at construction, so switching between states needs a new instance.
        if (loading)
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = LocalContentColor.current
            )
        else
            content()
    }
}
