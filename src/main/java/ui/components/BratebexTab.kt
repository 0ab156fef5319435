package ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lazy.BratebexTheme

/**
 * Extended tab with custom typography
 *
 * @param title text shown in the tab
 * @param selected whether the tab is selected
 * @param onClick handler for selection of the tab
 * @param modifier Modifier to be applied to the tab
 */
@Composable
fun BratebexTab(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding is appended after the caller's modifier, so it always adds 8dp above and below
    // the tab.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier
            .padding(vertical = 8.dp)
    ) {
        // The color is set in the style, which takes precedence over the content color Tab
        // provides, so both states use BratebexTheme colors.
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium.copy(
                color = if (selected) BratebexTheme.colorScheme.textIconPrimary else BratebexTheme.colorScheme.textIconSecondary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
