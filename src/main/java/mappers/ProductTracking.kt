package mappers

import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingContentDto

/**
 * A TV product as tracking reports it: its house id (the product guid), series, type, rental
 * price, whether it is available now, and how it was shown ([creative]).
 */
fun VPProduct.toTrackingContent(creative: VPTrackingContentDto.Creative? = null): VPTrackingContentDto {
    val availability = system?.availability
    return VPTrackingContentDto(
        originalTitle = content?.originalTitle,
        seriesHouseId = content?.series?.seriesGuid,
        _type = type?.name?.lowercase(),
        houseId = system?.guid,
        price = tvodPrice?.toDoubleOrNull() ?: estPrice?.toDoubleOrNull() ?: 0.0,
        available = when {
            availability == null -> VPTrackingContentDto.Availability2.EXPIRED
            availability.svodUpcoming != null -> VPTrackingContentDto.Availability2.UPCOMING
            else -> VPTrackingContentDto.Availability2.AVAILABLE
        },
        creativeList = creative,
        title = title,
        episodeTitle = content?.series?.episodeTitle,
    )
}
