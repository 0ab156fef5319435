/*
 * Shows a rounded tile with an icon above a one-line label, centred on a level-2 background
 * colour. The tile responds to clicks only when an action is given, and the caller's modifier
 * comes first, so it can size or place the tile.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import app.compose.sections.addSpacer
import app.theme.AppTheme

/**
 * Clip is applied before background and clickable, so both the fill and the ripple follow the 8dp
 * rounded corners.
 */
@Composable
fun SectionPicker(label : String, vector: ImageVector, action : (() -> Unit)?, modifier: Modifier = Modifier) =
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = AppTheme.colorScheme.backgroundLevel2)
            .clickable(enabled = action != null) { action?.invoke() },
        contentAlignment = Alignment.Center
    ) {
        // The 16dp inner padding keeps the icon and label clear of the rounded edges whatever size
        // the caller gives the tile.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null content description, accessibility services skip the icon and rely on
            // the label text.
            Icon(
                imageVector = vector,
                null
            )

            addSpacer(8f, Modifier)

            // A label wider than the tile is kept on one line and cut with an ellipsis rather than
            // wrapping.
            Text(
                text = label,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
