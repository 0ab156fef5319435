/*
 * Converts between density-independent units and pixels by multiplying or dividing by the screen
 * density of the current composition.
 */
package app.player6

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun toPx(dp: Float): Float {
    return LocalDensity.current.density.times(dp)
}

@Composable
fun pxToDp(px: Float): Dp {
    return px.div(LocalDensity.current.density).dp
}
