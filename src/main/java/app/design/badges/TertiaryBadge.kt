/*
 * Draws a label as upper-cased, single-line text on a rounded fill, using the tertiary color and
 * text style from BadgeDefaults.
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
fun TertiaryBadge(
    text: String,
    modifier: Modifier,
) { 

      // Clip must come before background so the fill takes the rounded shape. Padding comes last,
      // so it insets the text inside the fill.
      Box(
        modifier = modifier
          .clip(BadgeDefaults.shape)
          .background(BadgeDefaults.tertiaryColor)
          .padding(BadgeDefaults.padding),
        contentAlignment = Alignment.TopStart
      ) {
            Text(
                text = text.uppercase(),
                maxLines = 1,
                style = BadgeDefaults.tertiaryTextStyle
            )
        }
}
