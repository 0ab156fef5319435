/*
 * Supplies the shape, padding, fill colors and text styles that badge composables read while
 * composing. Each value comes from a getter that reads the current theme, so it can only be read
 * inside a composable. The three colored text styles are copies of defaultTextStyle that change
 * only the color.
 */
package app.design.badges

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object BadgeDefaults {
  val shape: RoundedCornerShape
    @Composable @ReadOnlyComposable get() = RoundedCornerShape(4.dp)
  val padding: PaddingValues
    /**
     * Horizontal padding is four times the vertical padding: 8dp on each side against 2dp at the
     * top and bottom.
     */
    @Composable @ReadOnlyComposable get() = PaddingValues(
      start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp
    )

  val primaryColor: Color
    @Composable @ReadOnlyComposable get() = AppTheme.colorScheme.accentBratebexMagenta
  val secondaryColor: Color
    @Composable @ReadOnlyComposable get() = AppTheme.colorScheme.backgroundLevel0
  val tertiaryColor: Color
    @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onPrimary

  val defaultTextStyle: TextStyle
    /**
     * Starts from labelSmall and overrides weight, size, alignment and line height; 16sp lines
     * around 10sp text leave 6sp of leading.
     */
    @Composable @ReadOnlyComposable get() = MaterialTheme.typography.labelSmall.copy(
      fontWeight = FontWeight.Bold,
      fontSize = 10.sp,
      textAlign = TextAlign.Center,
      lineHeight = 16.sp
    )
  val primaryTextStyle: TextStyle
    @Composable @ReadOnlyComposable get() = defaultTextStyle.copy(color = AppTheme.colorScheme.textAndIconsPrimary)
  val secondaryTextStyle: TextStyle
    @Composable @ReadOnlyComposable get() = defaultTextStyle.copy(color = AppTheme.colorScheme.textAndIconsPrimary)
  val tertiaryTextStyle: TextStyle
    /**
     * Tertiary text takes the theme background color and is drawn over the onPrimary fill from
     * tertiaryColor.
     */
    @Composable @ReadOnlyComposable get() = defaultTextStyle.copy(color = MaterialTheme.colorScheme.background)
}
