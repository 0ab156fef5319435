package com.bratebex.android.vc2.player.controller.controllerset

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Message overlay of the live channel screen: a title above a details text. fadeIn shows it,
 * fadeOut hides it again once the fade has run.
 */
class VPRalraVikMessagesOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val detailsView = TextView(context)

    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    var details: String?
        get() = detailsView.text?.toString()
        set(value) {
            detailsView.text = value
        }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(detailsView)
    }

    fun fadeIn() {
        animate().cancel()
        visibility = VISIBLE
        animate().alpha(1f).setDuration(FADE_DURATION_MS)
    }

    fun fadeOut() {
        animate().cancel()
        animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { visibility = GONE }
    }

    /** Stops a running fade where it is. */
    fun cancelFade() {
        animate().cancel()
    }

    private companion object {
        const val FADE_DURATION_MS = 300L
    }
}
