package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Starts a vector path at the given point, for the icons drawn in code.
 */
object PathBuilderFactory {
    fun startAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)
}
