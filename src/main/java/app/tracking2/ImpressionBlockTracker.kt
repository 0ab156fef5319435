/*
 * Builds and sends one impression-block event for the sport products whose indices were seen. Each
 * visited index is mapped to a content DTO through TrackingMapper.buildSportContentDto. The block
 * DTO and the content list are then converted to the engine's data types. Both are passed together
 * to TrackingFacade.engine.
 */
package app.tracking2

import app.executor.TrackingFacade
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.network.model.ContentData
import mapper.toBlockData
import mapper.toContentData

class ImpressionBlockTracker : (List<Int>, List<VPSportProduct>, VPTrackingBlockDto) -> Unit {

    override fun invoke(
        visitedIndices: List<Int>,
        sportsProducts: List<VPSportProduct>,
        trackingBlockDto: VPTrackingBlockDto
    ) {

        // The product at each index is mutated to carry a 1-based position (index 2 becomes 3)
        // before mapping. An index outside sportsProducts throws. contentId is replaced by the
        // product's system guid.
        val contents = visitedIndices.map { index -> sportsProducts[index].apply { position = index + 1 }
            .run { TrackingMapper.buildSportContentDto(this, buildSportCreative(this, VPTrackingContentDto.Creative.CreativeSize.MEDIUM, VPTrackingContentDto.Creative.CreativePresentation.PAGE)) }
            .copy(contentId = sportsProducts[index].system?.guid)
        }

        val blockData = trackingBlockDto.toBlockData()
        // id and houseId are both set to the content's houseId, which buildSportContentDto takes
        // from the product's system guid.
        val contentData = contents.map { content ->
            content.toContentData(ContentData.EventType.IMPRESSION)
                .copy(id = content.houseId, houseId = content.houseId)
        }
        // Block data and the whole content list travel in one event, not one event per product.
        TrackingFacade.engine.track(VPTrackingEvent.IMPRESSION_BLOCK, arrayListOf(blockData, contentData))
    }
}
