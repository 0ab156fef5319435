/*
 * Paints a one-color scrim as a function object taking a DrawScope: a bottom fade, a left fade and
 * a full-size radial wash, drawn in that order so each later layer blends over the earlier ones.
 */
package app.allabex

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class GradientScrim(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val canvasSize = scope.size

        // 1. Bottom gradient (vertical) over the lowest 30% of the height,
        // from transparent to the full color
        val bottomHeight = canvasSize.height * 0.3f
        val bottomGradient = Brush.verticalGradient(
            colors = listOf(
                color.copy(alpha = 0f),
                color
            ),
            startY = canvasSize.height * 0.7f
        )
        // Only the lowest strip is filled; on a 1000×500 canvas this rect runs from y=350 down to
        // y=500.
        scope.drawRect(
            brush = bottomGradient,
            topLeft = Offset(x = 0f, y = canvasSize.height * 0.7f),
            size = Size(width = canvasSize.width, height = bottomHeight)
        )

        // 2. Left gradient (horizontal) over the left half,
        // from 70% alpha to transparent
        val leftWidth = canvasSize.width * 0.5f
        val leftGradient = Brush.horizontalGradient(
            colors = listOf(
                color.copy(alpha = 0.7f),
                color.copy(alpha = 0f)
            ),
            startX = 0f,
            endX = canvasSize.width * 0.5f
        )
        // Spans the full height, so in the lower-left corner it overlaps the bottom strip and the
        // two alphas compound.
        scope.drawRect(
            brush = leftGradient,
            topLeft = Offset.Zero,
            size = Size(width = leftWidth, height = canvasSize.height)
        )

        // 3. Radial gradient centered to the right, from 10% to 50% alpha
        val radialColors = listOf(
            color.copy(alpha = 0.1f),
            color.copy(alpha = 0.5f)
        )

        // No topLeft is given, so this fills the whole canvas; on 1000×500 the center is (800,
        // 250) with radius 400, and points past the radius keep the outer 50% alpha.
        scope.drawRect(
            brush = Brush.radialGradient(
                colors = radialColors,
                center = Offset(canvasSize.width * 0.8f, canvasSize.height * 0.5f),
                radius = canvasSize.height * 0.8f
            ),
            size = canvasSize
        )
    }
}
