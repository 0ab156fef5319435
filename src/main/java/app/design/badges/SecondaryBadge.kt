/*
 * Same layout as PrimaryBadge but with BadgeDefaults' secondary color and text style and no
 * minimum height, so its height follows the text plus padding.
 */
package app.design.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

@Composable
fun SecondaryBadge(
    text: String,
    modifier: Modifier
) {
    // Background follows clip, so only the clipped shape is colored; padding after it places the
    // text inside that color.
    Box(
        modifier = modifier
            .clip(BadgeDefaults.shape)
            .background(BadgeDefaults.secondaryColor)
            .padding(BadgeDefaults.padding),
        contentAlignment = Alignment.TopStart
    ) {
        // maxLines = 1 keeps a long label on a single line.
        Text(
            text = text.uppercase(),
            maxLines = 1,
            style = BadgeDefaults.secondaryTextStyle,
        )
    }
}
