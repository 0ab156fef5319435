/*
 * Builds a filled plus sign on the first read of Plus and stores it in _plus. Every later read
 * returns that stored ImageVector unless _plus is reassigned, and assigning null makes the next
 * read build it again.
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

object PlusIcon {
    @JvmField var _plus: ImageVector? = null

    val Plus: ImageVector
        get() {
            if (_plus != null) {
                return _plus!!
            }
            _plus = Builder(name = "Outlined.Plus", defaultWidth = 24.0.dp, defaultHeight =
                    24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
                // Fill only: stroke is null, so the width, cap, join and miter settings have no
                // visible effect here.
                path(fill = SolidColor(Color(0xFFF1F0FA)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                    // A single closed 12-corner outline. Each bar is 2 units thick (11 to 13) and
                    // 14 units long (5 to 19), so both bars are centred on 12 in the 24-unit
                    // viewport. With one contour that never crosses itself, EvenOdd fills the same
                    // area that NonZero would.
                    moveTo(13.0f, 11.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(11.0f)
                    verticalLineTo(11.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(11.0f)
                    verticalLineTo(19.0f)
                    horizontalLineTo(13.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(11.0f)
                    horizontalLineTo(13.0f)
                    close()
                }
            }.build()
            return _plus!!
        }
}
