/*
 * Sends a player UI-interaction tracking event each time the cue-point flow emits true. The event
 * describes an automatic cue-point-reached action, together with content and stream details taken
 * from the fragment's playback session.
 */
package com.bratebex.android.vc2.player

import app.executor.TrackingFacade
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlinx.coroutines.flow.FlowCollector
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent

class CuePointTrackingCollector(
    private val fragment: PlayerFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value.not()) return
        // Drops the event without a trace when there is no playback session or stream tracking
        // type. A session without a product throws at the product step below.
        val model = fragment.playbackSession ?: return
        val startMethod = fragment.streamTrackingType ?: return
        val ui = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.NONE.value,
            location = VPTrackingUiDto.Location.PLAYER,
            action = VPTrackingUiDto.Action.CUEPOINT_REACHED,
            asset = VPTrackingUiDto.Asset.PLAYER,
            interaction = VPTrackingUiDto.Interaction.AUTO_SYSTEM,
            element = VPTrackingUiDto.Element.PLAYER
        )

        val product = model.product!!
        val content = TrackingMapper.buildContentDtoOrDefault(
            product,
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
            )
        )

        // The stream record carries the start method and the download flag. It also carries the
        // session GUID, which is null when the authorization response or its nested field is
        // absent.
        val stream = TrackingMapper.buildStreamDto(
            content = product,
            startMethod = startMethod,
            sessionGuid = model.authorizationResponse?.solsaVio?.cseSessionGuid,
            isDownload = model.isDownloaded
        )

        TrackingFacade
            .trackContentEvent(VPTrackingEvent.UI_INTERACTION_PLAYER, content, stream, ui)
    }
}
