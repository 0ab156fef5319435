/*
 * Draws an icon followed by a caption in one row, both vertically centered, with the icon tinted
 * from the current theme's primary text-and-icon color and the caption styled by MetadataText.
 */
@file:JvmName("MetadataIconWithTextKt")

package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lazy.ThemeLocals

@Composable
fun MetadataIconWithText(
    vector: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    size: Dp
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Padding comes before size, so size sets the glyph area and the icon's full footprint is
        // size plus 12.dp on each axis, e.g. size 16.dp occupies 28.dp; the caller's modifier
        // reaches only the Row.
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier
                .padding(6.dp)
                .size(size),
            tint = ThemeLocals.LocalColorScheme.current.textAndIconsPrimary
        )
        MetadataText(text = text)
    }
}
