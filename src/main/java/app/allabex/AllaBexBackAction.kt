package app.allabex

import androidx.fragment.app.Fragment
import app.executor.TrackingFacade
import app.logging2.Log2
import com.bratebex.tracking.dto.VPTrackingUiDto

/**
 * The back arrow of post-play: tracks the click, then the activity goes back. The same steps as
 * kind 0 of AllaBexAction, kept here so the post-play screen does not wait on the profile screens
 * that class also serves.
 */
class AllaBexBackAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // Tracking failures are only logged, so back navigation still runs.
        try {
            TrackingFacade.trackUiInteraction(
                VPTrackingUiDto(
                    VPTrackingUiDto.Icon.BACK_ARROW_CLICK_TEXT.value,
                    VPTrackingUiDto.Location.ALLABEX,
                    action = VPTrackingUiDto.Action.ALLABEX_BACK,
                    asset = VPTrackingUiDto.Asset.VIEW,
                    interaction = VPTrackingUiDto.Interaction.CLICK,
                    element = VPTrackingUiDto.Element.BACK_ARROW_BUTTON
                )
            )
        } catch (e: Exception) {
            Log2.verbose("Could not send event - $e", e)
        }
        // A detached fragment has no activity, so nothing happens.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
