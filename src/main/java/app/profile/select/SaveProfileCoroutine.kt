/*
 * Creates a new profile from the add-profile screen as a suspend action. It shows progress,
 * disables the save button and waits for the repository to create the profile. On success it shows
 * a snackbar naming the profile, tracks the save click and chooses where to go next; on failure it
 * calls the fragment's save error.
 */
package app.profile.select

import android.view.View
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.google.android.material.snackbar.Snackbar
import com.bratebex.android.userprofile.view.VPAddProfileFragment
import com.bratebex.android.userprofile.view.VPSelectProfileActivity
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.tracking.dto.VPTrackingUiDto

class SaveProfileCoroutine(
    private val fragment: VPAddProfileFragment, private val profileName: String,
    private val profileType: VPProfileType, private val avatarId: String, private val avatarUrl: String?
    ) {
    suspend operator fun invoke() {
        val profileBinding = fragment.binding
        profileBinding.progressBar.visibility = View.VISIBLE
        profileBinding.saveButton.isEnabled = false

        // Suspends until the repository answers. A null result counts as failure and leads to
        // showSaveError.
        val newProfile: VPProfileData? =
            fragment.viewModel.value.userRepository.createProfileAsync(
                profileName,
                profileType,
                avatarId
            )

        // Progress is hidden for both outcomes, but this method does not re-enable the save
        // button.
        fragment.binding.progressBar.visibility = View.GONE
        if (newProfile != null) {
            val snackBarRoot = fragment.activity?.findViewById<View>(ViewIds.profiles_snackbar)
            // The snackbar is skipped when the activity is gone or lacks that view; tracking and
            // navigation still run. Its text is the localized prefix, a space, then the profile
            // name.
            if (snackBarRoot != null) {
                val snackbar =
                    Snackbar.make(snackBarRoot, "", Snackbar.LENGTH_LONG)
                val customSnackBarText =
                    (fragment.getString(StringResources.profiles_snack_add) + " "
                            + profileName)

                showProfileSnackbar(
                    snackbar,
                    LayoutIds.profiles_snack_bar_custom_layout,
                    customSnackBarText,
                    avatarUrl
                )
                snackbar.show()
            }

            // The save button text is cast to String, so any other CharSequence type throws
            // ClassCastException here.
            val trackUiDto =
                VPTrackingUiDto(
                    fragment.binding.saveButton.text as String,
                    VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
                    action = VPTrackingUiDto.Action.PROFILE_SAVE,
                    asset = VPTrackingUiDto.Asset.PROFILES,
                    element = VPTrackingUiDto.Element.PROFILE_SAVE_BUTTON,
                    interaction = VPTrackingUiDto.Interaction.CLICK
                )
            TrackingFacade.trackUiInteraction(trackUiDto)

            // There are three exits. From the select-profile flow, the activity, which must be a
            // VPSelectProfileActivity, selects the new profile with the remembered choice.
            // Otherwise finishAfterAction finishes the activity, and if it is false, navigation
            // goes back up.
            if (fragment.fromSelectProfile.value) {
                (fragment.activity as VPSelectProfileActivity)
                    .selectProfile(newProfile, fragment.rememberChoice.value)
            } else {
                if (fragment.args.value.finishAfterAction) {
                    fragment.activity?.finish()
                } else {
                    fragment.findNavController()
                        .navigateUp()
                }
            }
        } else {
            fragment.showSaveError()
        }
    }
}
