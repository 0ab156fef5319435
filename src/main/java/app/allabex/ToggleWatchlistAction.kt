/*
 * Toggles a product in My List and reports the click, then mirrors the toggle in the post-play UI
 * state. The product's starred flag is read from uiState before the update at the end, and it
 * picks the tracked action, icon, copy and element. The event therefore reflects the state before
 * the toggle. The update has to stay after that read, or the event would report the opposite
 * action.
 */
package app.allabex

import app.executor.TrackingFacade
import app.sync.MyListManager
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlinx.coroutines.flow.update

/**
 * Toggles a product in My List, tracks the click and flips the product's
 * starred flag in the post-play UI state.
 */
class ToggleWatchlistAction(
    val fragment: AllaBexFragment
) : Function1<String, Unit> {
    override fun invoke(productId: String) {
        val vm = fragment.viewModel.value
        val product = vm.findProductByGuid(productId) ?: return
        // The My List change is requested before tracking. An unknown guid returns earlier, so in
        // that case nothing is toggled or tracked.
        MyListManager.toggleMyList(product, isFromMiniPlayer = false)
        val productContent = productCreativeContent(
            product,
            VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
            VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
        )
        // A guid with no matching frame counts as not starred, so the event reports ADD_TO_LIST.
        val contains = vm.uiState.value.allaBexBlockFrames.find { it.productGuid == productId }?.starred ?: false
        val contentDto = TrackingMapper.buildContentDtoOrDefault(product, productContent)
        val verb = if (contains) {
            VPTrackingUiDto.Action.REMOVE_FROM_LIST
        } else {
            VPTrackingUiDto.Action.ADD_TO_LIST
        }
        val playIcon = if (contains) {
            VPTrackingUiDto.Type.PLUS_ICON
        } else {
            VPTrackingUiDto.Type.CHECKMARK_ICON
        }
        val clientElementType = if (contains) {
            VPTrackingUiDto.Icon.PLUS_TEXT.value
        } else {
            VPTrackingUiDto.Icon.CHECKMARK_TEXT.value
        }
        val clientElement = if (contains) {
            VPTrackingUiDto.Element.PLUS_BUTTON
        } else {
            VPTrackingUiDto.Element.CHECKMARK_BUTTON
        }
        val uiDto = VPTrackingUiDto(
            copy = clientElementType,
            location = VPTrackingUiDto.Location.BLOCK,
            type = playIcon,
            action = verb,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = clientElement
        )
        // Only the content DTO is sent here, without a block DTO, unlike the open and swipe
        // actions. If no frame matches the guid, the following update leaves the frames unchanged.
        TrackingFacade.trackUiInteractionContent(contentDto, uiDto)
        // Flip the starred flag of every frame showing this product
        vm.uiStateFlow.update { state ->
            state.copy(
                allaBexBlockFrames = state.allaBexBlockFrames.map { frame ->
                    if (frame.productGuid == productId) frame.copy(starred = !frame.starred) else frame
                }
            )
        }
    }
}
