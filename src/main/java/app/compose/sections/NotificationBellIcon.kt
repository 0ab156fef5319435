/*
 * Draws a notification bell, optionally with a dot badge in its top-right corner. The bell vector
 * is built on the first call and kept in a shared cache, so later calls and other instances reuse
 * the same ImageVector. The badge is a primary-colored circle ringed in the background color,
 * drawn on a Canvas aligned to the Box's top end.
 */
package app.compose.sections

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import icons.BellIconCache
import paths.PathBuilderFactory

class NotificationBellIcon(
    private val showBadge: Boolean,
) {

    @Composable
    operator fun invoke() {
        // The bell vector is built once and then reused from the cache
        val cached = BellIconCache.icon
        val bell = cached ?: run {
            // The 24-unit viewport equals the 24dp default size, so one path unit maps to one dp
            // when the icon is drawn at that size.
            val image = ImageVector.Builder(
                name = "Outlined.Bell",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).addPath(
                pathData = PathBuilderFactory.startAt(7.0f, 10.0f).apply {
                    curveTo(7.0f, 7.242f, 9.242f, 5.0f, 12.0f, 5.0f)
                    curveTo(14.758f, 5.0f, 17.0f, 7.242f, 17.0f, 10.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(10.0f)
                    close()
                    moveTo(5.0f, 17.0f)
                    verticalLineTo(10.0f)
                    curveTo(5.0f, 6.138f, 8.138f, 3.0f, 12.0f, 3.0f)
                    curveTo(15.862f, 3.0f, 19.0f, 6.138f, 19.0f, 10.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(21.0f)
                    verticalLineTo(19.0f)
                    horizontalLineTo(19.0f)
                    horizontalLineTo(18.0f)
                    horizontalLineTo(15.0f)
                    curveTo(15.0f, 20.649f, 13.665f, 22.0f, 12.0f, 22.0f)
                    curveTo(10.338f, 22.0f, 9.0f, 20.662f, 9.0f, 19.0f)
                    horizontalLineTo(6.0f)
                    horizontalLineTo(5.0f)
                    horizontalLineTo(3.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(5.0f)
                    close()
                    moveTo(11.0f, 19.0f)
                    curveTo(11.0f, 19.558f, 11.442f, 20.0f, 12.0f, 20.0f)
                    curveTo(12.554f, 20.0f, 13.0f, 19.551f, 13.0f, 19.0f)
                    horizontalLineTo(11.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFFF1F0FA)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ).build()
            // Storing the result means the builder runs only while the cache is still empty.
            BellIconCache.icon = image
            image
        }

        Box(contentAlignment = Alignment.TopStart) {
            // Icon tints with the current content color by default, so that color, not the path's
            // fill, is what appears; the null description gives the bell no accessibility label.
            Icon(bell, null)
            if (showBadge) {
                // Both colors are read from the theme on each composition; primaryColor keys the
                // remembered draw function, so a theme change rebuilds it.
                val containerColor = MaterialTheme.colorScheme.background
                val primaryColor = MaterialTheme.colorScheme.primary
                // Modifier order matters: border wraps the 12dp total, padding insets the canvas
                // to 8dp, so the dot gets a 4dp radius inside a 2dp background-colored ring.
                Canvas(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .border(2.dp, containerColor, CircleShape)
                        .padding(2.dp)
                        .size(8.dp),
                    onDraw = remember(primaryColor) { CircleDrawFunction(primaryColor) },
                )
            }
        }
    }
}
