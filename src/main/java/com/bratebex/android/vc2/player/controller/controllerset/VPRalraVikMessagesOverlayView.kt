package com.bratebex.android.vc2.player.controller.controllerset

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.pincode.PincodeView
import com.bratebex.android.vc2.view.VPPincodeLayout

/**
 * Message overlay of the live channel screen: a title above a details text. fadeIn shows it,
 * fadeOut hides it again once the fade has run.
 *
 * It is also the [PincodeView] of the channel's authorization errors: an action button below the
 * text (shown while it has a label) and a pincode row (shown by [showError], for the pincode
 * prompt).
 */
class VPRalraVikMessagesOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PincodeView {

    private val titleView = TextView(context)
    private val detailsView = TextView(context)
    private val actionButton = Button(context)
    private val pincodeLayout = VPPincodeLayout(context)

    var title: String?
        get() = titleView.text?.toString()
        @JvmName("setTitleText")
        set(value) {
            titleView.text = value
        }

    var details: String?
        get() = detailsView.text?.toString()
        @JvmName("setDetailsText")
        set(value) {
            detailsView.text = value
        }

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(detailsView)
        actionButton.visibility = GONE
        addView(actionButton)
        pincodeLayout.visibility = GONE
        addView(pincodeLayout)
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

    /** Shows the overlay with its message only, without the pincode row. */
    override fun showContent() {
        pincodeLayout.visibility = GONE
        fadeIn()
    }

    /** Shows the overlay with the pincode row, for the pincode prompt. */
    override fun showError() {
        pincodeLayout.visibility = VISIBLE
        fadeIn()
    }

    /**
     * Back to the plain message: the pincode row is emptied and hidden, and the action button shows
     * only while it has a label.
     */
    override fun reset() {
        pincodeLayout.reset()
        pincodeLayout.visibility = GONE
        actionButton.visibility = if (actionButton.text.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setDetails(details: String) {
        this.details = details
    }

    override fun setDetails(details: SpannableString) {
        detailsView.text = details
    }

    override fun setActionButtonText(text: String) {
        actionButton.text = text
        actionButton.visibility = VISIBLE
    }

    override fun setActionButtonListener(listener: View.OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    override fun setPincodeCallback(callback: VPPincodeLayout.PincodeCallback?) {
        pincodeLayout.setPincodeCallback(callback)
    }

    private companion object {
        const val FADE_DURATION_MS = 300L
    }
}
