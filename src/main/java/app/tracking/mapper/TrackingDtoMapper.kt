/*
 * Converts tracking DTOs into network model objects with one stateless function per DTO kind,
 * mostly copying fields and unwrapping wrappers through value or methodName. toErrorData truncates
 * strings. toContentData holds the real logic: it flattens the creative into a string list, may
 * write the event type into the DTO, drops the house id for series, narrows content types to SVOD
 * and picks a title by fallback.
 */
package app.tracking.mapper

import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingElementDataDto
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingSearchDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.BlockData
import com.bratebex.tracking.network.model.ContentData
import com.bratebex.tracking.network.model.ElementData
import com.bratebex.tracking.network.model.ErrorData
import com.bratebex.tracking.network.model.SearchData
import com.bratebex.tracking.network.model.StreamData
import com.bratebex.tracking.network.model.UiData
import java.util.Locale

object TrackingDtoMapper {

    /**
     * sessionId is renamed to sessionGuid, and the last constructor argument is always null.
     */
    fun toStreamData(dto: VPTrackingStreamDto): StreamData = StreamData(
        startMethod = dto.startMethod?.methodName,
        state = dto.state,
        offline = dto.offline,
        progress = dto.progress,
        sessionGuid = dto.sessionId,
        null
    )

    /**
     * Each wrapped field yields its value, or null when the wrapper is null.
     */
    fun toUiData(dto: VPTrackingUiDto): UiData = UiData(
        asset = dto.asset?.value,
        location = dto.location?.value,
        element = dto.element?.value,
        action = dto.action?.value,
        copy = dto.copy,
        interaction = dto.interaction?.value
    )

    fun toSearchData(dto: VPTrackingSearchDto): SearchData = SearchData(
        term = dto.term,
        filter = dto.filter,
        previous = dto.previous,
        autoCorrect = dto.autoCorrect,
        result = dto.results
    )

    fun toElementData(dto: VPTrackingElementDataDto): ElementData = ElementData(
        id = dto.id,
        title = dto.title,
        location = dto.location,
        element = dto.element,
        position = dto.position,
        creatives = dto.creatives
    )

    /**
     * Title keeps at most 32 characters and body at most 128, so a 40-character title becomes its
     * first 32; null stays null.
     */
    fun toErrorData(dto: VPTrackingErrorDto): ErrorData = ErrorData(
        types = dto.types,
        title = dto.title?.take(32),
        body = dto.body?.take(128),
        id = dto.id,
        creatives = dto.creatives
    )

    /**
     * pos becomes position, and each creative wrapper is unwrapped to its value.
     */
    fun toBlockData(dto: VPTrackingBlockDto): BlockData = BlockData(
        title = dto.title,
        id = dto.id,
        position = dto.pos,
        type = dto.type,
        creatives = dto.creative?.map { it.value },
        sortings = dto.sortings
    )

    /**
     * For contentTypes, an empty list is not null, so it stays empty and typePrefix is ignored.
     * With contentTypes null and typePrefix set, the result is a one-item list of the prefix. When
     * both are null, types is null.
     */
    fun toContentData(
        dto: VPTrackingContentDto,
        trackingEventType: ContentData.TrackingEventType?
    ): ContentData {
        // The order is fixed as size, presentation, background type, background, then every
        // decorator, so two decorators yield six strings.
        val creativeList = dto.creativeList?.let { creative ->
            val list = mutableListOf<String>()
            list.add(creative.size.value)
            list.add(creative.presentation.value)
            list.add(creative.backgroundType.value)
            list.add(creative.background.value)
            list.addAll(creative.decorator.map { it.value })
            list
        }

        // This overwrites the caller's DTO. It must run before the return statement, because
        // context is read from dto.context.
        if (trackingEventType != null) {
            // The DTO keeps this context after the call, so mapping it again with a null event
            // type reuses the value.
            dto.context = trackingEventType.value
        }

        // For example, type "series" with seriesHouseId set gives houseId null, while other types
        // keep houseId even when seriesHouseId is set.
        val finalHouseId = if (dto.type == "series" && dto.seriesHouseId != null) {
            null
        } else {
            dto.houseId
        }

        // A list containing SVOD is reduced to SVOD alone; the type prefix is used when no content types are set.
        val contentTypes = dto.contentTypes
            ?.let { types ->
                if (types.contains(ContentData.SalesType.SVOD.value)) listOf(ContentData.SalesType.SVOD.value) else types
            }
            ?: dto.typePrefix?.let { prefix ->
                listOf(prefix)
                    .let { if (it.contains(ContentData.SalesType.SVOD.value)) listOf(ContentData.SalesType.SVOD.value) else it }
            }

        // The title falls back from a non-empty episode title, to a non-empty original title, to
        // the title, which may itself be empty or null. Each key becomes an empty Key, so only the count
        // survives. seriesState is lowercased using the device's default locale.
        return ContentData(
            context = dto.context,
            houseId = finalHouseId,
            seriesHouseId = dto.seriesHouseId,
            nentId = dto.nentId,
            price = dto.price,
            position = dto.pos,
            availability = dto.available?.value,
            seriesState = dto.seriesState?.lowercase(Locale.getDefault()),
            types = contentTypes,
            creatives = creativeList,
            title = dto.episodeTitle?.takeIf { it.isNotEmpty() }
                ?: dto.originalTitle?.takeIf { it.isNotEmpty() }
                ?: dto.title,
            keys = dto.keys?.map { ContentData.Key() },
            publishDate = dto.publishDate,
            starred = dto.starred,
            originalTitle = dto.originalTitle,
            type = dto.type
        )
    }
}
