/*
 * Fills a circle of the given color centered in the draw area with radius half its width, so an
 * 8dp canvas gets 4dp.
 */
package app.compose.sections

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CircleDrawFunction(
    private val color: Color,
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) = with(scope) {
        drawCircle(
            color = color,
            radius = size.width / 2f,
        )
    }
}
