/*
 * Runs the delete flow for the edit screen. It shows progress and disables the delete and avatar
 * buttons, calls the repository for the selected profile off the main thread, then reports the
 * result. An empty result counts as a connection failure and keeps the user on the screen;
 * otherwise a snackbar names the profile and the screen pops back.
 */
package app.onboarding.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import app.profile.select.showProfileSnackbar
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.ui2.setGone
import app.ui2.setVisible
import com.google.android.material.snackbar.Snackbar
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.network.features.profile.VPProfileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditProfileFragment.deleteProfileCoroutine() {
    with(this@deleteProfileCoroutine) {
        binding.nameEditProgress.setVisible()
        binding.deleteButton.isEnabled = false
        binding.avatarButton.isEnabled = false

        // The profile type is parsed from its stored name, so a name with no matching enum value
        // throws before the call.
        val profiles = withContext(Dispatchers.IO) {
            viewModel.userRepository.fetchProfile(
                selectedProfileId,
                VPProfileType.valueOf(profileTypeName)
            )
        }

        binding.nameEditProgress.setGone()
        if (profiles.isEmpty()) {
            showConnectionError()
        } else {
            // The snackbar is skipped when the activity or its anchor view is gone, but the
            // navigation still happens.
            val snackView: View? = activity?.findViewById(ViewIds.onboarding_profile_snackbar)
            if (snackView != null) {
                val snackbar = Snackbar.make(snackView, "", Snackbar.LENGTH_LONG)
                showProfileSnackbar(
                    snackbar,
                    LayoutIds.profiles_snack_bar_custom_layout,
                    getString(StringResources.profiles_snack_delete) + " " + profileName.value,
                    currentSnackbarAction.value
                )
                snackbar.show()
            }
            findNavController().navigateUp()
        }
    }
}
