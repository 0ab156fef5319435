package com.bratebex.android.features.background

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import com.bratebex.android.R
import images.ImageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The TV screens' shared background (activity-scoped): what BackgroundFragment shows behind them
 * (nothing, an image or a video), and the drawable the screens use as placeholder while their own
 * images load.
 */
class BackgroundViewModel : ViewModel() {

    private val backgroundStates = MutableSharedFlow<BackgroundFragment.BackgroundState>(replay = 1).apply {
        tryEmit(BackgroundFragment.BackgroundState.None)
    }

    val backgroundState: Flow<BackgroundFragment.BackgroundState> get() = backgroundStates

    val uiState: BackgroundUiState = BackgroundUiState()

    /**
     * Shows the current background again, so it is loaded anew (after the screen behind it changed).
     */
    fun refresh() {
        backgroundStates.replayCache.lastOrNull()?.let { backgroundStates.tryEmit(it) }
    }

    /**
     * The image background the TV screens fall back to (the app's background colour).
     */
    val defaultBackground: ImageRequest = ImageRequest(colorRes = R.color.tv_default_background)

    /**
     * The image background last asked for, shown again when a screen has nothing of its own.
     */
    var background: ImageRequest? = defaultBackground
        private set

    /**
     * Shows [request] as the background; null shows the default one.
     */
    fun updateBackground(request: ImageRequest?) {
        val image = request ?: defaultBackground
        background = image
        backgroundStates.tryEmit(BackgroundFragment.BackgroundState.Image(image))
    }

    /** Shows the default background again. */
    fun resetBackground() {
        updateBackground(defaultBackground)
    }

    /** Removes the background (no image, no video). */
    fun clearBackground() {
        backgroundStates.tryEmit(BackgroundFragment.BackgroundState.None)
    }

    /** The background drawable on show, when one is known. */
    class BackgroundUiState(var backgroundDrawable: Drawable? = null)
}
