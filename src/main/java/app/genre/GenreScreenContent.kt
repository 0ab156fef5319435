/*
 * Toolbar back button whose click sends GenreAction.BackPressed to the supplied handler.
 */
package app.genre

import androidx.compose.runtime.Composable
import ui.components.ToolbarBackButton

@Composable
internal fun GenreScreenContent(onAction: (GenreAction) -> Unit) {
    return ToolbarBackButton(onClick = {
        onAction(GenreAction.BackPressed)
    })
}
