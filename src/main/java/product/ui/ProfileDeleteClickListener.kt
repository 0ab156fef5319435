/*
 * Picks its click action by mode: 0 just closes a DownloadQualityBottomSheet, and any other mode
 * treats the fragment as the edit-profile screen, logs a profile-delete click and opens the delete
 * flow.
 */
package product.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.onboarding.profile.EditToDeleteAction
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.tracking.dto.VPTrackingUiDto

internal class ProfileDeleteClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View) = when (mode) {
    0 -> (fragment as DownloadQualityBottomSheet).dismiss()

    else -> (fragment as VPEditProfileFragment).run {
      val avatarTitle = binding.deleteProfileText.text as String
      TrackingFacade.trackUiInteraction(
        VPTrackingUiDto(
          avatarTitle,
          VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
          action = VPTrackingUiDto.Action.PROFILE_DELETE,
          asset = VPTrackingUiDto.Asset.PROFILE,
          interaction = VPTrackingUiDto.Interaction.CLICK,
          element = VPTrackingUiDto.Element.PROFILE_DELETE_BUTTON
        )
      )
      // Tracking is sent before navigating, so the click is logged before the screen changes;
      // EditToDeleteAction receives the current profile name and false.
      findNavController().navigate(EditToDeleteAction(profileName.value, false))
    }
  }
}
