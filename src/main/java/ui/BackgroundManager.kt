package ui

import com.bratebex.android.features.background.BackgroundViewModel
import images.ImageRequest

/** The background behind a TV screen: the activity's shared background ([viewModel]). */
class BackgroundManager(private val viewModel: BackgroundViewModel) {
    /** Shows [request] as the background. */
    fun loadImage(request: ImageRequest) {
        viewModel.updateBackground(request)
    }
}
