/*
 * Restyles the player's subtitle view whenever the system captioning settings change. The view may
 * be absent, so each callback does nothing when subtitleView is null.
 */
package mediaplayer

import android.view.accessibility.CaptioningManager.CaptionStyle
import android.view.accessibility.CaptioningManager.CaptioningChangeListener

class CaptioningListener(private val player: StreamingExoPlayer) :
    CaptioningChangeListener() {
    override fun onEnabledChanged(enabled: Boolean) {
        super.onEnabledChanged(enabled)
        player.playerHolder.playerView.subtitleView?.let { subtitleView ->
            applyCaptionStyle(subtitleView, enabled)
        }
    }

    override fun onFontScaleChanged(fontScale: Float) {
        super.onFontScaleChanged(fontScale)
        player.playerHolder.playerView.subtitleView?.let {
            it.setUserDefaultTextSize()
        }
    }

    /**
     * A style change carries no enabled flag, so the flag is read again from the player's
     * CaptioningManager before restyling.
     */
    override fun onUserStyleChanged(userStyle: CaptionStyle) {
        super.onUserStyleChanged(userStyle)
        player.playerHolder.playerView.subtitleView?.let { subtitleView ->
            applyCaptionStyle(subtitleView, player.captioningManager.isEnabled)
        }
    }
}
