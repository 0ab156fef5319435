package com.bratebex.android.features.tv.view

import androidx.leanback.app.PlaybackSupportFragment

class TvPlaybackSupportFragment: PlaybackSupportFragment() {

    /**
     * Left empty so the base PlaybackSupportFragment behaviour of tickle (showing the controls) never runs.
     */
    override fun tickle() {
        // Intentionally does nothing.
    }
}
