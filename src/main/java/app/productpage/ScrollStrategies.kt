/*
 * Chooses where a horizontal row of sport events starts scrolled: strategyForStyle maps a block
 * style to a ScrollStrategy, with unknown styles scrolling left, and findScrollPosition turns that
 * strategy into an item index.
 */
package app.productpage

import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import kotlin.math.max

object ScrollStrategies {
    fun strategyForStyle(style: String) = when (style) {
        "sport-main" -> ScrollStrategy.CURRENTLY_LIVE_OR_LAST_PLAYABLE
        "sport-live" -> ScrollStrategy.LEFT
        "sport-summary" -> ScrollStrategy.LEFT
        "sport-main-catchup" -> ScrollStrategy.RIGHT
        "sport-with-catchup" -> ScrollStrategy.CURRENTLY_LIVE_OR_LAST_PLAYABLE
        "sports-team-game-highlights-clips" -> ScrollStrategy.LEFT
        else -> ScrollStrategy.LEFT
    }

    fun findScrollPosition(strategy: ScrollStrategy, sportEvents: List<VPSportProduct>) = when (strategy) {
        ScrollStrategy.LEFT -> 0
        ScrollStrategy.RIGHT -> max(0, sportEvents.lastIndex)
        ScrollStrategy.CURRENTLY_LIVE_OR_LAST_PLAYABLE -> {
            // The first live event wins; otherwise the last playable one, else 0. For example,
            // [played, live, playable] returns 1.
            val indexOfLive = sportEvents.indexOfFirst { it.isLive() }.let { if (it >= 0) it else null }
            indexOfLive
                ?: sportEvents.indexOfLast { it.isPlayableNow() } // Find any live products & then fall back to the highest playable
                        .coerceAtLeast(0) // 0 if nothing is playable
        }
    }
}
