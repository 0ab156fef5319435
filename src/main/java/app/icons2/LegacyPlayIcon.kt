/*
 * Builds a play-triangle ImageVector on the first read of getPlayIcon and keeps it in a private
 * field, so later reads return the stored instance. The triangle points right, spanning x from 6.5
 * to about 22.33 with its tip at y 11.5, and each corner is rounded by a pair of cubic curves. It
 * is filled black with no stroke.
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

object LegacyPlayIcon {

    /**
     * Stays null until getPlayIcon first runs, then holds the vector that every later read
     * returns.
     */
    private var playIcon: ImageVector? = null

    val getPlayIcon: ImageVector
        get() {
            return if (playIcon != null) {
                playIcon!!
            } else {
                val builder = ImageVector.Builder(
                    name = "Legacy.Play",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f
                )
                // path is the builder returned by addPath, so the build() call below finishes the
                // vector with this single path; NonZero fill covers the one closed outline.
                val path = builder.addPath(
                    pathData = PathBuilder().moveTo(21.9069f, 12.2891f)
                        .lineTo(7.9209f, 21.3517f)
                        .curveTo(7.6375f, 21.5366f, 7.2781f, 21.5495f, 6.9827f, 21.3853f)
                        .curveTo(6.6873f, 21.2211f, 6.5024f, 20.9057f, 6.5f, 20.5619f)
                        .verticalLineTo(2.438f)
                        .curveTo(6.5024f, 2.0942f, 6.6873f, 1.7789f, 6.9827f, 1.6147f)
                        .curveTo(7.2782f, 1.4505f, 7.6375f, 1.4634f, 7.9209f, 1.6483f)
                        .lineTo(21.907f, 10.7108f)
                        .curveTo(22.1724f, 10.8814f, 22.3334f, 11.1795f, 22.3333f, 11.5f)
                        .curveTo(22.3333f, 11.8205f, 22.1723f, 12.1185f, 21.9069f, 12.2891f)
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
                    pathFillType = PathFillType.NonZero
                )
                playIcon = path.build()
                playIcon!!
            }
        }
}
