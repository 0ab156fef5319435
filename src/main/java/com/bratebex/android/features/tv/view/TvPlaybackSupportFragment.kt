package com.bratebex.android.features.tv.view

import androidx.leanback.app.PlaybackSupportFragment

class TvPlaybackSupportFragment: PlaybackSupportFragment() {

    /**
     * Left empty so the base PlaybackSupportFragment behaviour of D0 never runs.
     */
    override fun D0() {
        // Intentionally does nothing.
    }
}
