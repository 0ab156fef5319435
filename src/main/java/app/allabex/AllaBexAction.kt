/*
 * Runs one of three actions chosen by kind when invoked. It can record a back-arrow click and then
 * navigate back, returning Unit. It can read the dialog type from the fragment arguments as an
 * Int. Otherwise it returns the fragment's view model factory.
 */
package app.allabex

import androidx.fragment.app.Fragment
import com.bratebex.android.userprofile.view.VPDeleteProfileAlertDialogFragment
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.executor.TrackingFacade
import app.logging2.AppLog

// kind selects the action: 0 = post-play back, 1 = dialog type argument, else = view model factory
class AllaBexAction(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A tracking failure is caught and logged at verbose level, so the back navigation
                // below still runs.
                try {
                    VPTrackingUiDto(
                        VPTrackingUiDto.Icon.BACK_ARROW_CLICK_TEXT.value,
                        VPTrackingUiDto.Location.ALLABEX,
                        action = VPTrackingUiDto.Action.ALLABEX_BACK,
                        asset = VPTrackingUiDto.Asset.VIEW,
                        interaction = VPTrackingUiDto.Interaction.CLICK,
                        element = VPTrackingUiDto.Element.BACK_ARROW_BUTTON
                    )
                        .let { event ->
                            TrackingFacade.trackUiInteraction(event)
                        }
                } catch (e: Exception) {
                    AppLog.verbose("Could not send event - $e", e)
                }

                // If the fragment is detached, activity is null, the safe-call chain stops and no
                // back press is sent.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }

            // Missing arguments or an absent "dialogType" key both give 0.
            1 -> fragment.arguments?.getInt("dialogType") ?: 0
            else -> (fragment as VPDeleteProfileAlertDialogFragment).viewModelFactory
        }
    }
}
