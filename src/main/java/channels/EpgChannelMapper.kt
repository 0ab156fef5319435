package channels

import com.bratebex.android.features.tv.models.PlayableProgram
import com.bratebex.network.dto.VPChannel
import com.bratebex.network.dto.VPChannelSectionResponse
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.general.GsonCreator
import org.joda.time.DateTime

/**
 * The channels of a TV section page, as guide rows.
 */
fun VPChannelSectionResponse.toEpgChannels(): List<EpgChannel> =
    embedded?.blocks.orEmpty()
        .flatMap { it.embeddedBlock?.channelsEmbeddedBlocks.orEmpty() }
        .map { it.channel.toEpgChannel() }

/**
 * A channel as a guide row: its logo (the centred logo when focused or selected, when it has one)
 * and its programs in broadcast order; programs without broadcast times are left out.
 */
fun VPChannel.toEpgChannel(): EpgChannel {
    val guid = system.guid
    val images = content.images
    val programs = embedded?.products.orEmpty()
        .mapNotNull { it.toPlayableProgram(guid.orEmpty()) }
        .sortedBy { it.startTime }
        .mapIndexed { index, program -> program.also { it.setPosition(index) } }
    return EpgChannel(
        guid = guid,
        title = content.title,
        image = images?.logo,
        focusedImage = images?.centeredLogo ?: images?.logo,
        selectedImage = images?.centeredLogo ?: images?.logo,
        programs = programs,
    )
}

/**
 * A program of [channelGuid] as the guide shows and plays it; null without broadcast times.
 */
fun VPProduct.toPlayableProgram(channelGuid: String): PlayableProgram? {
    val start: DateTime = startTime ?: return null
    val end: DateTime = endTime ?: return null
    return PlayableProgram(
        channelGuid = channelGuid,
        title = title,
        startTime = start,
        endTime = end,
        synopsis = content?.synopsis.orEmpty(),
        parentalRating = content?.parentalRatingFormatted,
        productionYear = content?.production?.year,
        thumbnailImage = content?.images?.landscapeImage,
        templatedStream = streamLink,
        system = system,
        rawData = GsonCreator.create().toJson(this),
        position = 0,
    )
}
