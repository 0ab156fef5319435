/*
 * Holds the block, content and UI DTOs of one tracking event together.
 */
package app.executor

import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

class TrackingPayload(
    val block: VPTrackingBlockDto,
    val content: VPTrackingContentDto,
    val ui: VPTrackingUiDto
)
