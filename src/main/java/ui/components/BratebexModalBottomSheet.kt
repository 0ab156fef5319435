/*
 * Wraps Material 3's ModalBottomSheet so that every sheet shows the caller's content at the
 * top-start of a column, followed by a full-width cancel button. The button and the sheet's own
 * dismissal both call the same onDismissRequest, so callers handle closing in one place. Callers
 * must also hide the sheet there themselves.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.StringResources

/**
 * Modal bottom sheet with controlled spacing
 *
 * @param onDismissRequest Executed when the sheet requests to be dismissed
 * @param modifier Modifier to be applied to the sheet
 * @param content The content of the Sheet
 */
@ExperimentalMaterial3Api
@Composable
fun BratebexModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the top corners keep the small shape's rounding, so the sheet sits flush with the
    // bottom edge. With zero tonal elevation the surface color gets no tint, and with no drag
    // handle the content starts at the very top.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        shape = MaterialTheme.shapes.small.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content is composed before the button, so the cancel button always ends up last,
            // below whatever the caller adds.
            content()
            // heightIn(48.dp) sets only a minimum height. This keeps a 48dp touch target while
            // still letting a larger label grow the button.
            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .heightIn(48.dp),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
            ) {
                // labelLarge is Material's button text style.
                Text(
                    text = stringResource(StringResources.cancel),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
