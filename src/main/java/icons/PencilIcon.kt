/*
 * Builds a 24 by 24 outlined pencil on the first read of Pencil and caches it in _pencil, so later
 * reads return that same ImageVector. The drawing has two stroked paths with a fully transparent
 * fill: the closed pencil body and a short open segment near its head.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Square
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object PencilIcon {
    /**
     * Backing cache for Pencil; because it is a public var, whatever is assigned here is what the
     * getter returns next, and null makes the getter rebuild.
     */
    @JvmField var _pencil: ImageVector? = null

    val Pencil: ImageVector
        get() {
            if (_pencil != null) {
                return _pencil!!
            }
            _pencil = Builder(name = "Outlined.Pencil", defaultWidth = 24.0.dp, defaultHeight =
                    24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
                // Stroke only, because the fill colour has zero alpha; square caps extend each
                // open end by half the 2-unit width, which is 1 unit.
                path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFF1F0FA)),
                        strokeLineWidth = 2.0f, strokeLineCap = Square, strokeLineJoin =
                        StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // The body is one closed outline: a square corner at (4,20), a long diagonal
                    // up to the rounded head spanning about (17.3,3.3) to (20.7,6.7), then back to
                    // the start.
                    moveTo(7.059f, 19.941f)
                    curveTo(7.021f, 19.979f, 6.97f, 20.0f, 6.917f, 20.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(17.083f)
                    curveTo(4.0f, 17.03f, 4.021f, 16.979f, 4.059f, 16.941f)
                    lineTo(17.29f, 3.71f)
                    curveTo(17.68f, 3.32f, 18.31f, 3.32f, 18.7f, 3.71f)
                    lineTo(20.29f, 5.3f)
                    curveTo(20.68f, 5.69f, 20.68f, 6.32f, 20.29f, 6.71f)
                    lineTo(7.059f, 19.941f)
                    close()
                }
                // Open 3-by-3 diagonal from (15,6) to (18,9), about 4.24 units long, crossing the
                // body just below the head.
                path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFF1F0FA)),
                        strokeLineWidth = 2.0f, strokeLineCap = Square, strokeLineJoin =
                        StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(15.0f, 6.0f)
                    lineTo(18.0f, 9.0f)
                }
            }.build()
            return _pencil!!
        }
}
