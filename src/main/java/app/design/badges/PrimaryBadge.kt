/*
 * Renders a one-line, uppercased label over a clipped background that uses BadgeDefaults' primary
 * color and text style.
 */
package app.design.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryBadge(
    text: String,
    modifier: Modifier
) {
    // Background follows clip, so only the clipped shape is colored, and padding after it insets
    // the text inside that area; heightIn keeps the box at least 16dp tall.
    Box(
        modifier = modifier
            .heightIn(min = 16.dp)
            .clip(BadgeDefaults.shape)
            .background(BadgeDefaults.primaryColor)
            .padding(BadgeDefaults.padding),
        contentAlignment = Alignment.TopStart
    ) {
        // uppercase() ignores the device locale, and maxLines = 1 keeps long labels to one line.
        Text(
            text = text.uppercase(),
            maxLines = 1,
            style = BadgeDefaults.primaryTextStyle
        )
    }
}
