/*
 * Saves edits to the selected profile from the edit screen and goes back on success. It sends the
 * new name, type, avatar and kid flag together with the original type. It then refreshes the
 * session when the active profile was edited, shows a snackbar, and clears page and section caches
 * when that profile's type or kid setting changed. An empty response shows a connection error and
 * keeps the user on the screen.
 */
package app.onboarding.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import app.executor.TrackingFacade
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.profile.select.showProfileSnackbar
import app.profile4.ProfileUtils
import app.profile5.UserSession
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.tracking2.TrackingMapper
import app.ui2.setGone
import app.ui2.setVisible
import com.google.android.material.snackbar.Snackbar
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.network.features.profile.VPProfileType

suspend fun EditProfileFragment.saveProfileCoroutine(
    name: String,
    type: VPProfileType,
    avatarId: String,
    kid: Boolean,
    avatarUrl: String?
) {
    with(this@saveProfileCoroutine) {
        binding.nameErrorProgress.setVisible()
        binding.deleteButton.isEnabled = false
        binding.avatarButton.isEnabled = false

        val profiles = viewModel.userRepository.updateProfile(
            selectedProfileId,
            name,
            VPProfileType.valueOf(profileTypeName),
            type,
            avatarId,
            kid,
            null
        )

        binding.nameErrorProgress.setGone()
        if (profiles.isEmpty()) {
            showConnectionError()
            return@saveProfileCoroutine
        }

        val updateProfileId = selectedProfileId
        // single throws unless exactly one returned profile has the edited id.
        val updatedProfile = ProfileUtils.collectProfileData(profiles)
            .single { it.id == updateProfileId }

        // Only the session's own profile is replaced, so editing another profile leaves the
        // session as it was.
        if (updatedProfile.id == UserSession.instance?.profile?.id) {
            UserSession.instance?.setProfile(updatedProfile)
        }

        val snackView: View? = activity?.findViewById(ViewIds.onboarding_profile_snackbar)
        if (snackView != null) {
            val snackbar = Snackbar.make(snackView, "", Snackbar.LENGTH_LONG)
            showProfileSnackbar(
                    snackbar,
                LayoutIds.profiles_snack_bar_custom_layout,
                getString(StringResources.profiles_snack_edit) + " " + name,
                avatarUrl
            )
            snackbar.show()
        }

        // This is read after the session update, so for the active profile it already holds the
        // edited data used for tracking.
        val currentProfile = UserSession.instance?.profile
        if (currentProfile != null) {
            val isCurrentProfile = currentProfile.id == selectedProfileId
            val changedType = type != VPProfileType.valueOf(profileTypeName)
            // Example: for the active profile with the type unchanged, childSwitchState true and
            // kid false make this true, so the caches are cleared.
            val changedKidsSetting = childSwitchState.value != kid

            val shouldReloadCachedResources = isCurrentProfile && (changedType || changedKidsSetting)

            if (shouldReloadCachedResources) {
                PageCache.clearCache()
                SectionManager.clearSections()

                val profileDto = TrackingMapper.buildProfileDto(currentProfile)
                TrackingFacade.updateProfileData(profileDto)
            }

            // The flag is only ever switched on here, so a later edit that needs no reload cannot
            // clear it.
            viewModel.isProfileEdited = viewModel.isProfileEdited || shouldReloadCachedResources
        }

        findNavController().navigateUp()
    }
}
