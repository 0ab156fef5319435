package background

import androidx.annotation.DrawableRes
import images.ImageRequest
import ui.BackgroundManager

/** A TV screen's background when nothing is selected: the drawable [drawableRes]. */
class DefaultBackground(@DrawableRes private val drawableRes: Int) {
    fun setBackgroundState(state: BackgroundManager) {
        state.loadImage(ImageRequest(drawableRes = drawableRes))
    }
}
