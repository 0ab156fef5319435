/*
 * Handles the cancel button of the delete-profile dialog. It records a click tracking event
 * labelled with the localized cancel text and then navigates up, leaving the profile and the view
 * model untouched.
 */
package app.profile.select

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPDeleteProfileAlertDialogFragment
import com.bratebex.tracking.dto.VPTrackingUiDto

class DeleteProfileCancelListener(private val fragment: VPDeleteProfileAlertDialogFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val trackUiDto =
            VPTrackingUiDto(
                fragment.getString(StringResources.cancel),
                VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
                action = VPTrackingUiDto.Action.PROFILE_CANCEL_CONFIRM,
                asset = VPTrackingUiDto.Asset.PROFILE,
                element = VPTrackingUiDto.Element.PROFILE_CANCEL_CONFIRM,
                interaction = VPTrackingUiDto.Interaction.CLICK
            )

        TrackingFacade.trackUiInteraction(trackUiDto)
        // No pendingEvent flag is set on this path, so the screen underneath receives no delete
        // request.
        fragment.findNavController().navigateUp()
    }
}
