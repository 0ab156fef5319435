package com.bratebex.android.features.background

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The TV screens' shared background (activity-scoped): what BackgroundFragment shows behind them
 * (nothing, an image or a video), and the drawable the screens use as placeholder while their own
 * images load.
 */
class BackgroundViewModel : ViewModel() {

    private val background = MutableSharedFlow<BackgroundFragment.BackgroundState>(replay = 1).apply {
        tryEmit(BackgroundFragment.BackgroundState.None)
    }

    val backgroundState: Flow<BackgroundFragment.BackgroundState> get() = background

    val uiState: BackgroundUiState = BackgroundUiState()

    /**
     * Shows the current background again, so it is loaded anew (after the screen behind it changed).
     */
    fun refresh() {
        background.replayCache.lastOrNull()?.let { background.tryEmit(it) }
    }

    /** The background drawable on show, when one is known. */
    class BackgroundUiState(var backgroundDrawable: Drawable? = null)
}
