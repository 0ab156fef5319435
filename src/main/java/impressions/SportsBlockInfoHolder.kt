package impressions

import com.bratebex.tracking.dto.VPTrackingBlockDto

/** A block's tracking DTO with the items shown in it, in display order. */
class SportsBlockInfoHolder(
    val blockDto: VPTrackingBlockDto,
    var items: List<TrackableItem>,
)
