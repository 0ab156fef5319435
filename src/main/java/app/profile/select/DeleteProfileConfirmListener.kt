/*
 * Handles the confirm button of the delete-profile dialog. It tracks the click with the localized
 * delete text, raises a pending flag on the fragment's view model and then navigates up out of the
 * dialog.
 */
package app.profile.select

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPDeleteProfileAlertDialogFragment
import com.bratebex.tracking.dto.VPTrackingUiDto

class DeleteProfileConfirmListener(private val fragment: VPDeleteProfileAlertDialogFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val trackUiDto =
            VPTrackingUiDto(
                fragment.getString(StringResources.profiles_delete_text),
                VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
                action = VPTrackingUiDto.Action.PROFILE_CONFIRM_DELETE,
                asset = VPTrackingUiDto.Asset.PROFILE,
                element = VPTrackingUiDto.Element.PROFILE_CONFIRM_DELETE,
                interaction = VPTrackingUiDto.Interaction.CLICK
            )
        TrackingFacade.trackUiInteraction(trackUiDto)

        // The flag is raised before leaving the dialog. Nothing here deletes the profile, so
        // whatever observes pendingEvent has to act on it.
        fragment.viewModel.value.pendingEvent.value = true
        fragment.findNavController().navigateUp()
    }
}
