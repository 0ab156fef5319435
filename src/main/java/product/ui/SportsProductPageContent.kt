/*
 * Draws a sports product page as a composable function object. If a loaded model is present, it
 * renders the product content with one action dispatcher built from the three click callbacks.
 * Otherwise it shows a centred retry message. Both branches sit in a vertical scrollable box that
 * adds drag deltas to remembered float state. The content lambda is created once per instance, and
 * invoke forwards the composer and change flags straight to it.
 */
package product.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources2.StringResources
import app.resources3.ColorIds
import app.resources3.FontIds

internal class SportsProductPageContent(
    private val modifier: Modifier,
    private val loadedContent: ProductUIModel?,
    private val onShareClick: () -> Unit,
    private val onStartOverClick: () -> Unit,
    private val onWatchLiveClick: () -> Unit
) : (Composer, Int) -> Unit {

    /**
     * The lambda reads the constructor values captured at creation, so showing a different model
     * or different callbacks needs a new instance.
     */
    private val content: @Composable () -> Unit = {
        val scrollState = remember { mutableFloatStateOf(0.0f) }
        val orientation = Orientation.Vertical
        // Each drag delta is added to the state and consumed whole.
        val scrollableState = rememberScrollableState { delta ->
            scrollState.floatValue += delta
            delta
        }
        Box(modifier = modifier.scrollable(scrollableState, orientation)) {
            if (loadedContent != null) {
                // The dispatcher is keyed on the three callbacks, so it is rebuilt only when one
                // of them changes. Its arguments go in the order watch-live, share, start-over,
                // which differs from the constructor's order.
                val onAction = remember(onShareClick, onStartOverClick, onWatchLiveClick) {
                    ResultDispatcher(
                        onWatchLiveClick,
                        onShareClick,
                        onStartOverClick
                    )
                }
                sportsProductContent(
                    loadedContent,
                    onAction = onAction
                )
            } else {
                // This fallback runs whenever the model is null. The text is 14sp in the black
                // sans font and fills the box. It is centred both as a block and line by line.
                val text = stringResource(StringResources.general_tryagain_message)
                val align = Modifier.fillMaxSize().align(Alignment.Center)
                val color = colorResource(ColorIds.bratebex_light)
                val fontSize = 14.sp
                val fontFamily = FontFamily(
                    Font(FontIds.mtgsans_black)
                )
                Text(
                    text = text,
                    modifier = align,
                    color = color,
                    fontSize = fontSize,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // A composable lambda compiles to a function taking the composer and its change flags.
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
