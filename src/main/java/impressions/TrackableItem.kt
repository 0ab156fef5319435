package impressions

import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingElementDataDto

/**
 * One trackable item of a block, for block impressions: a content or an element. Equality is
 * that of the wrapped DTO; the tracked mark is kept apart from it.
 */
sealed class TrackableItem {
    private var tracked = false

    fun isTracked(): Boolean = tracked

    fun markTracked() {
        tracked = true
    }

    data class TrackingContent(val content: VPTrackingContentDto?) : TrackableItem()

    data class TrackingElement(val element: VPTrackingElementDataDto) : TrackableItem()
}
