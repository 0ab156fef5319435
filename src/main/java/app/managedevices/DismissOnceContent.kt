/*
 * Shows a toolbar back button whose click handler is remembered per onDismissAction, so
 * recomposition reuses it.
 */
package app.managedevices

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.components.ToolbarBackButton

@Composable
fun DismissOnceContent(onDismissAction: () -> Unit) {
    val onClick = remember(onDismissAction) { { onDismissAction() } }
    ToolbarBackButton(onClick)
}
