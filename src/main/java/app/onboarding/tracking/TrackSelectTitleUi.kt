/*
 * Reports a select or unselect click on a favorites tile as a frame interaction made of three
 * parts: a UI record for the click, a content record for the title and a block record for the
 * grid. All three are built inside one launched coroutine and passed together to the facade.
 */
package app.onboarding.tracking

import com.bratebex.network.features.onboarding.model.Favorite
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingBlockDto.BlockCreativeType
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingContentDto.Availability2
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.dto.VPTrackingUiDto.Element as ClientElement
import com.bratebex.tracking.dto.VPTrackingUiDto.Location as ScreenType
import com.bratebex.tracking.dto.VPTrackingUiDto.Action as TrackingAction
import com.bratebex.tracking.dto.VPTrackingUiDto.Asset as TrackingActor
import com.bratebex.tracking.dto.VPTrackingUiDto.Interaction as TrackingEventType
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

fun trackUiInteractionSelectTitle(favorite: Favorite, position: Int) {
    TrackingScopeHolder.scope.launch {
        // isSelected is read when the coroutine runs, not when this function is called, so the
        // action follows the favorite's state at that moment.
        val trackingAction =
            when (favorite.isSelected) {
                true -> TrackingAction.ONBOARDING_SELECT
                false -> TrackingAction.ONBOARDING_UNSELECT
            }

        val trackingUi =
            VPTrackingUiDto(
                copy = "onboarding-asset",
                location = ScreenType.BLOCK_FRAME,
                action = trackingAction,
                asset = TrackingActor.PRODUCT,
                element = ClientElement.FRAME,
                interaction = TrackingEventType.CLICK,
            )

        // The Creative arguments are positional: size, presentation, background type and
        // background.
        val creative =
            Creative(
                Creative.CreativeSize.SMALL,
                Creative.CreativePresentation.PORTRAIT,
                Creative.CreativeBackgroundType.STATIC,
                Creative.CreativeBackground.STATIC_HERO,
            )

        // pos turns the zero-based position into a one-based one, so position 0 gives 1 and
        // position 7 gives 8.
        val trackingContent =
            VPTrackingContentDto(
                houseId = favorite.id,
                typePrefix = "SVOD",
                price = 0.0,
                available = Availability2.AVAILABLE,
                pos = position + 1,
                creativeList = creative,
            )

        // Block pos uses integer division, so positions 0 to 9 give 1, positions 10 to 19 give 2,
        // and position 23 gives 3.
        val trackingBlock =
            VPTrackingBlockDto(
                id = "3e18b6b0-1874-4e7c-a8d1-0234b1137fe3",
                pos = position / 10 + 1,
                type = "product",
                title = "Choose at least 3 favorites",
                creative = listOf(BlockCreativeType.ONBOARDING),
            )

        TrackingFacade.trackUiInteractionFrameContent(
            block = trackingBlock,
            content = trackingContent,
            ui = trackingUi,
        )
    }
}
