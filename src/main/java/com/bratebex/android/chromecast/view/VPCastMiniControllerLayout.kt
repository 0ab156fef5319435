package com.bratebex.android.chromecast.view

/**
 * Delays and durations share the same unit, as do the alpha values below.
 */
private const val UPDATE_PROGRESS_DELAY = 1000
/**
 * Enabled controls are fully opaque; disabled ones are drawn at 30% opacity.
 */
private const val ENABLED_CONTROLS_ALPHA = 1.0f
private const val DISABLED_CONTROLS_ALPHA = 0.3f
private const val ANIMATION_DURATION = 500
