/*
 * Wraps one of two deferred actions in a no-argument function object. The integer kind picks the
 * action, and the stored target is cast to the type that action needs.
 */
package app.download5

import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.resources.ActionGlobalAddProfileFragment
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPManageProfilesFragment
import com.bratebex.dtg.downloadmanager.exoplayer.ExoPlayerDownloadService
import com.bratebex.tracking.dto.VPTrackingUiDto

class DeferredAction(
    private val target: Any?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kind 0 needs an ExoPlayerDownloadService target. It returns a notification helper bound
        // to the service's application context and the fixed channel id.
        0 -> DownloadNotificationHelper(
            (target as ExoPlayerDownloadService).applicationContext,
            "dtg-notification-channel",
        )
        else -> {
            // Every other kind, negative values included, needs a VPManageProfilesFragment target.
            // A target of any other type makes the cast throw ClassCastException.
            val fragment = target as VPManageProfilesFragment
            TrackingFacade.trackUiInteraction(
                VPTrackingUiDto(
                    copy = fragment.resources.getString(
                        StringResources.profiles_add,
                    ),
                    location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
                    action = VPTrackingUiDto.Action.PROFILE_ADD,
                    asset = VPTrackingUiDto.Asset.PROFILE,
                    interaction = VPTrackingUiDto.Interaction.CLICK,
                    element = VPTrackingUiDto.Element.ADD_PROFILE_BUTTON,
                ),
            )
            // The tracking event is sent before navigation starts. The value of this navigate call
            // becomes the function's result.
            fragment.findNavController().navigate(
                ActionGlobalAddProfileFragment(
                    fragment.hasMaxAdultProfiles(),
                    false,
                ),
            )
        }
    }
}
