/*
 * Shows inbox messages as leanback image cards. Each view holder gets a focusable card with a
 * fixed image size. Binding fills in the text, dims viewed messages and starts a Glide image load.
 * Unbinding cancels that load and clears the image, so a recycled card never shows an old
 * message's picture.
 */
package com.bratebex.android.features.inbox

import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bumptech.glide.Glide

/**
 * One inbox message as a card: its image, title and body; a message already viewed is shown
 * dimmed.
 */
class InboxItemPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(parent.context).apply {
            // Focusable so the D-pad can move onto the card.
            isFocusable = true
            isFocusableInTouchMode = true
            setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The cast is unchecked, so the adapter must hold only UserNotificationItem values;
        // anything else throws ClassCastException here.
        val message = item as UserNotificationItem
        val card = viewHolder.view as ImageCardView
        card.titleText = message.title
        card.contentText = message.body
        card.alpha = if (message.isStateViewed()) VIEWED_ALPHA else 1f
        card.mainImageView?.let { Glide.with(card).load(message.imageUrl).into(it) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val card = viewHolder.view as ImageCardView
        card.mainImageView?.let { Glide.with(card).clear(it) }
        card.mainImage = null
    }

    private companion object {
        const val CARD_WIDTH = 480
        const val CARD_HEIGHT = 270
        const val VIEWED_ALPHA = 0.6f
    }
}
