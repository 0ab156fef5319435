/*
 * Draws a box at least 62dp tall with its content centered. When content is given, it appears
 * inside a centered icon button that calls onClick.
 */
package app.managedevices

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SnackbarHostContent(
    modifier: Modifier,
    content: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    val minHeight = 62.dp
    Box(
        modifier = modifier.heightIn(min = minHeight),
        contentAlignment = Alignment.Center,
    ) {
        // With null content the box stays empty but still takes its minimum height. The click
        // lambda is remembered per onClick.
        content?.let { trailingContent ->
            val onClickAction = remember(onClick) { { onClick() } }
            IconButton(
                onClick = onClickAction,
                modifier = Modifier.align(Alignment.Center),
                content = { trailingContent() },
            )
        }
    }
}
