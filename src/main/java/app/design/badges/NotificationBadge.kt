/*
 * Draws a small filled dot in the theme's primary color, placed by the caller's modifier.
 */
package app.design.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun NotificationBadge(modifier: Modifier) {
    // Padding comes before clip and background, so the 4dp on each side stays transparent; the dot
    // is 7dp and the box takes 7 + 2×4 = 15dp.
    Box(
        modifier = modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary)
            .size(7.dp)
    )
}
