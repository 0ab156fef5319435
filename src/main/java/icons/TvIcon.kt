/*
 * Builds a filled screen-on-stand glyph on the first read of Tv and caches it in _tv, so later
 * reads reuse the same ImageVector. A single path holds three closed contours, and its EvenOdd
 * fill rule makes the contour that lies inside another one a hole.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object TvIcon {
    /**
     * Public cache; Tv returns whatever this holds without rebuilding, including a vector assigned
     * from outside.
     */
    @JvmField var _tv: ImageVector? = null

    val Tv: ImageVector
        get() {
            if (_tv != null) {
                return _tv!!
            }
            _tv = Builder(name = "Outlined.Tv", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
                path(fill = SolidColor(Color(0xFFF1F0FA)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                    // Outer rounded rectangle from x 3 to 21 and y 4 to 17; control points set
                    // 1.105 in from each corner give corners with a radius of about 2 units.
                    moveTo(5.0f, 4.0f)
                    curveTo(3.895f, 4.0f, 3.0f, 4.895f, 3.0f, 6.0f)
                    verticalLineTo(15.0f)
                    curveTo(3.0f, 16.105f, 3.895f, 17.0f, 5.0f, 17.0f)
                    horizontalLineTo(19.0f)
                    curveTo(20.105f, 17.0f, 21.0f, 16.105f, 21.0f, 15.0f)
                    verticalLineTo(6.0f)
                    curveTo(21.0f, 4.895f, 20.105f, 4.0f, 19.0f, 4.0f)
                    horizontalLineTo(5.0f)
                    close()
                    // Inner rectangle from x 5 to 19 and y 6 to 15 lies wholly inside the outer
                    // one, so EvenOdd leaves it unfilled and a frame 2 units wide remains.
                    moveTo(5.0f, 6.0f)
                    lineTo(19.0f, 6.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(6.0f)
                    close()
                    // Separate bar from x 7 to 17 and y 18 to 20, 10 by 2 units and one unit below
                    // the frame, filled as the stand.
                    moveTo(8.0f, 18.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(8.0f)
                    horizontalLineTo(16.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(16.0f)
                    horizontalLineTo(8.0f)
                    close()
                }
            }.build()
            return _tv!!
        }
}
