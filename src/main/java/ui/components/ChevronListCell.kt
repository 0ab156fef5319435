/*
 * Draws a right-pointing chevron icon in a row, tinted with the theme's tertiary colour and marked
 * decorative with no content description. The vector is stored in ChevronRightCache.icon, so later
 * calls reuse it instead of building it again.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import icons.ChevronRightCache

internal class ChevronListCell {
  @Composable
  operator fun invoke(): Unit =
    Unit.apply {
      Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The outer icon may be null; the shadowing val is always non-null, because it either
        // takes the cached vector or builds one and stores it in the cache before returning it.
        Icon(
          imageVector =
          // The vector is built on first use and cached afterwards.
          ChevronRightCache.icon.let { icon ->
            @Suppress("NAME_SHADOWING")
            val icon =
              icon ?: ImageVector.Builder(
                name = "Outlined.ChevronRight",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
              ).addPath(
                pathData = PathBuilder().apply {
                  // The path is a stroke, not a filled shape: two 2dp lines run from the bottom
                  // and top at x 9.5 to a point near (16.4, 12), with a short curve rounding the
                  // tip.
                  moveTo(9.5f, 19f)
                  lineTo(16.359f, 12.141f)
                  curveTo(16.437f, 12.063f, 16.437f, 11.937f, 16.359f, 11.859f)
                  lineTo(9.5f, 5f)
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFF1F0FA)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
              ).build().also { ChevronRightCache.icon = it }
            // The tint given to Icon below is applied over the stroke colour set on this path.
            icon
          },
          contentDescription = null,
          tint = AppTheme.colorScheme.textAndIconsTertiary,
        )
      }
    }
}
