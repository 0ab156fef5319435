package app.allabex

import app.executor.TrackingFacade
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import com.bratebex.android.vc2.player.allabex.AllaBexFragment
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * The play button of a post-play page: tracks the play click and hands the product to the
 * hosting activity. The same steps as the play case of AllaBexActions, kept here so the post-play
 * screen does not wait on the profile screens that class also serves.
 */
class PlayProductAction(
    val fragment: AllaBexFragment
) : Function1<String, Unit> {
    override fun invoke(productGuid: String) {
        val vm = fragment.viewModel.value
        // An unknown guid ends here, before tracking and before the fragment callback.
        val product = vm.findProductByGuid(productGuid) ?: return
        // With no list block only tracking is skipped; the product still goes to the callback.
        vm.productBlock?.listBlock?.let { block ->
            val frameDto = TrackingMapper.buildBlockDtoByType(block, null)
            val contentDto = TrackingMapper.buildContentDtoOrDefault(
                product,
                productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
                )
            )
            val uiDto = VPTrackingUiDto(
                copy = VPTrackingUiDto.Icon.PLAY_TEXT.value,
                location = VPTrackingUiDto.Location.BLOCK,
                type = VPTrackingUiDto.Type.PLAY,
                action = VPTrackingUiDto.Action.PLAY,
                asset = VPTrackingUiDto.Asset.CONTENT,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.PLAY_ICON
            )
            TrackingFacade.trackUiInteractionFrameContent(frameDto, contentDto, uiDto)
        }
        fragment.callback?.onProductSelected(product)
    }
}
