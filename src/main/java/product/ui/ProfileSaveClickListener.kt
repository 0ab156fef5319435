/*
 * Picks its click action by mode. Mode 0 stores the bitrate picked in DownloadQualityBottomSheet
 * and requests the download. Any other mode logs a save click, then validates the edit-profile
 * form and saves it. A valid save builds EditProfileParams from the form and the carousel's
 * current avatar, publishes it to the view model, and then saves the two user-setting switches.
 */
package product.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.executor.TrackingFacade
import app.preferences.Preferences
import app.profile3.EditProfileParams
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.tracking.dto.VPTrackingUiDto
import java.util.regex.Pattern

internal class ProfileSaveClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
  override fun onClick(v: View) = when (mode) {
    0 -> (fragment as DownloadQualityBottomSheet).run {
      // Choice 0 stores 2200 and choice 1 stores 1100; any other value leaves the saved bitrate
      // unchanged, and the download is still requested.
      when (bitrate) {
        0 -> Preferences.getGeneralPreferences(requireContext()).downloadBitrate = 2200
        1 -> Preferences.getGeneralPreferences(requireContext()).downloadBitrate = 1100
      }

      downloadQualityListener.onDownloadRequested(product.value)
      dismiss()
    }

    else -> (fragment as VPEditProfileFragment).run {
      val avatarTitle = binding.avatarButton.text as String
      TrackingFacade.trackUiInteraction(
        VPTrackingUiDto(
          avatarTitle,
          VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
          action = VPTrackingUiDto.Action.PROFILE_SAVE,
          asset = VPTrackingUiDto.Asset.PROFILE,
          interaction = VPTrackingUiDto.Interaction.CLICK,
          element = VPTrackingUiDto.Element.PROFILE_SAVE_BUTTON
        )
      )
      // Hidden first so that an error from an earlier failed attempt does not stay on screen after
      // a valid save.
      binding.errorText.visibility = View.GONE

      // An empty field does nothing at all. Text made only of spaces passes this check but trims
      // to an empty string, which the {1,15} pattern rejects, so the error is shown.
      if (binding.nameEditText.text.isNotEmpty()) {
        val nameText = binding.nameEditText.text.toString().trim()

        // Allows 1 to 15 digits, ASCII letters, letters U+00C0 to U+00FF, whitespace and ? ! ' @ &
        // + -. For example, "Anna B" passes, "Anna_B" fails on the underscore, and a 16-character
        // name fails on length.
        val p = Pattern.compile("^[0-9A-Za-z\\u00C0-\\u00FF\\s\\?!'@&+-]{1,15}$")
        val matcher = p.matcher(nameText)

        if (!matcher.matches()) {
          binding.errorText.text = getString(StringResources.profiles_create_name_invalid_characters)
          binding.errorText.visibility = View.VISIBLE
        } else {
          // The local profileType comes from the child switch, while this.profileType is the
          // fragment's existing value; both are passed to EditProfileParams.
          val profileType = if (binding.loadAvatarBinding.isChildSwitchView.isChecked) VPProfileType.child else VPProfileType.adult

          // The avatar shown at the carousel's current position
          val avatarGuid = avatarPickerAdapter.getAvatar(infiniteScrollAdapter.getRealPosition(avatarRecyclerView.currentItem)).id

          // When the chosen avatar has no id, nothing is published or saved and no error is shown.
          avatarGuid?.let {
            val profileToBeSaved =
              EditProfileParams(
                profileGuid,
                nameText,
                this.profileType,
                profileType,
                avatarGuid,
                binding.loadAvatarBinding.isAgeRestrictSwitchView.isChecked,
                navigationArgs.isAgeRestricted,
                binding.loadAvatarBinding.editProfileFragmentCurrentLanguageTitleTv.tag?.toString()
              )

            viewModel.profileSelectionRequest.value = profileToBeSaved

            userSettingsViewModel.saveUserSettings(
              profileGuid,
              binding.loadAvatarBinding.pushNextEpisodeSettingSwitchView.isChecked,
              binding.loadAvatarBinding.idleTimerSettingSwitchView.isChecked
            )
          }
        }
      }
    }
  }
}
