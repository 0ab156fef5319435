/*
 * Holds three reusable composable lambdas for a toolbar back button: a left-chevron icon, the
 * button with an empty click handler, and a Surface that hosts that button. The icon lambda takes
 * its vector from ChevronLeftCache and builds it only when the cache is empty.
 */
package ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import icons.ChevronLeftCache

internal object ToolbarBackButtonLambdas {
    /**
     * On the first run the cache is null, so the vector is built and stored. Later runs reuse the
     * stored instance.
     */
    val chevronIconLambda = composableLambdaInstance(
        key = 805996227,
        tracked = false
    ) @Composable {
        // The 24 by 24 viewport matches the 24dp default size, so one path unit equals one dp,
        // drawn as a 2-unit stroke.
        Icon(
            // The chevron vector is built once and cached for later use.
            imageVector = ChevronLeftCache.icon ?: ImageVector.Builder(
                name = "Outlined.ChevronLeft",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).addPath(
                pathData = addPathNodes("M14.5,19L7.641,12.141C7.563,12.063, 7.563,11.937, 7.641,11.859L14.5,5"),
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(0xFFF1F0FA)),
                strokeLineWidth = 2.0f
            ).build().also { ChevronLeftCache.icon = it },
            contentDescription = null
        )
    }
    /**
     * The click handler does nothing, so pressing this button has no effect.
     */
    val backButtonLambda = composableLambdaInstance(
        key = 561678920,
        tracked = false
    ) @Composable {
        ToolbarBackButton(onClick = {})
    }
    val surfaceLambda = composableLambdaInstance(
        key = 1077111021,
        tracked = false
    ) @Composable {
        // The cast lets the stored lambda be passed as Surface's composable content.
        Surface(
            content = backButtonLambda as @Composable () -> Unit
        )
    }
}
