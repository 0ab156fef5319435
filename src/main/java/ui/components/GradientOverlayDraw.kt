package ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class GradientOverlayDraw : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // Gradient starts at the upper third of the content and ends at its bottom
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color(0xFFF1F0FA),
                Color(0xFF1B1B24)
            ),
            startY = scope.size.height / 3,
            endY = scope.size.height
        )
        return scope.onDrawWithContent {
            // Content is drawn first so the gradient rectangle lands on top of it; swapping these
            // two calls would put the gradient underneath.
            drawContent()
            drawRect(gradient)
        }
    }
}
