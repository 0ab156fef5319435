package tracking

import app.executor.TrackingFacade
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import constants.PageType
import constants.SectionId
import mappers.toTrackingContent

/**
 * Tracking of the TV player: the player page shown for a product, and the end of a stream.
 */
object StreamTracking {

    /** The player page opened for [product], shown as [creative]. */
    fun trackContentView(product: VPProduct, creative: VPTrackingContentDto.Creative) {
        TrackingFacade.trackPageView(
            VPTrackingPageDto(sectionId = SectionId.PLAYER.value, title = product.title, type = PageType.PLAYER.value),
            product.toTrackingContent(creative),
        )
    }

    /**
     * The stream of [product] ended; it was started by the user or by autoplay ([startMethod]),
     * from the page [pageName] when known.
     */
    fun trackStreamEnd(product: VPProduct, startMethod: VPTrackingStreamDto.StartMethod, pageName: String?) {
        TrackingFacade.trackContentEvent(
            VPTrackingEvent.STREAM_ENDS,
            product.toTrackingContent().apply { context = pageName },
            VPTrackingStreamDto(contentType = product.type?.name?.lowercase(), startMethod = startMethod),
            VPTrackingUiDto(location = VPTrackingUiDto.Location.PLAYER),
        )
    }
}
