/*
 * Builds a plus-sign ImageVector on the first read of getAddIcon and stores it in a private field,
 * so every later read returns that same instance without rebuilding. The outline traces two
 * crossing bars, each 2 units wide and spanning the full 24-unit viewport, with ends rounded by
 * cubic curves. It is filled black with no stroke.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object LegacyAddIcon {

    /**
     * Null until the first read of getAddIcon; afterwards it holds the built vector for all later
     * reads.
     */
    private var addIcon: ImageVector? = null

    val getAddIcon: ImageVector
        get() {
            return if (addIcon != null) {
                addIcon!!
            } else {
                // The viewport equals the default size, so at 24 dp one path unit is 1 dp and each
                // bar is 2 dp wide.
                val builder = ImageVector.Builder(
                    name = "Legacy.Add",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                )
                // addPath returns the builder, so path.build() below finishes the whole vector.
                // The outline never crosses itself, so EvenOdd fills it the same as NonZero would.
                val path = builder.addPath(
                    pathData = PathBuilder().moveTo(12f, 0f)
                        .curveTo(11.4477f, 0f, 11f, 0.4477f, 11f, 1f)
                        .verticalLineTo(11f)
                        .horizontalLineTo(1f)
                        .curveTo(0.4477f, 11f, 0f, 11.4477f, 0f, 12f)
                        .curveTo(0f, 12.5523f, 0.4477f, 13f, 1f, 13f)
                        .horizontalLineTo(11f)
                        .verticalLineTo(23f)
                        .curveTo(11f, 23.5523f, 11.4477f, 24f, 12f, 24f)
                        .curveTo(12.5523f, 24f, 13f, 23.5523f, 13f, 23f)
                        .verticalLineTo(13f)
                        .horizontalLineTo(23f)
                        .curveTo(23.5523f, 13f, 24f, 12.5523f, 24f, 12f)
                        .curveTo(24f, 11.4477f, 23.5523f, 11f, 23f, 11f)
                        .horizontalLineTo(13f)
                        .verticalLineTo(1f)
                        .curveTo(13f, 0.4477f, 12.5523f, 0f, 12f, 0f)
                        .close()
                        .nodes,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1f,
                    pathFillType = PathFillType.EvenOdd
                )
                addIcon = path.build()
                addIcon!!
            }
        }
}
