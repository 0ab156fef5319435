package app.profile.select

import android.view.View
import androidx.navigation.fragment.findNavController
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Deletes the profile of the edit profile screen, once the delete dialog was confirmed. On success
 * a snackbar tells of it and the screen goes back (or its activity ends, with finishAfterAction);
 * on failure the error dialog shows.
 */
class DeleteProfileCoroutine(private val fragment: VPEditProfileFragment) {

    suspend operator fun invoke() {
        val binding = fragment.binding
        binding.optionsProgress.visibility = View.VISIBLE
        binding.deleteProfileText.isEnabled = false
        binding.avatarButton.isEnabled = false

        // The repository's delete request, which answers with the profiles that are left.
        val profiles = fragment.viewModel.userRepository.fetchProfile(fragment.profileGuid, fragment.profileType)

        binding.optionsProgress.visibility = View.GONE
        if (profiles.isEmpty()) {
            binding.deleteProfileText.isEnabled = true
            binding.avatarButton.isEnabled = true
            fragment.showErrorDialog()
            return
        }
        val snackBarRoot = fragment.activity?.findViewById<View>(ViewIds.profiles_snackbar)
        if (snackBarRoot != null) {
            val snackbar = Snackbar.make(snackBarRoot, "", Snackbar.LENGTH_LONG)
            showProfileSnackbar(
                snackbar,
                LayoutIds.profiles_snack_bar_custom_layout,
                fragment.getString(StringResources.profiles_snack_delete) + " " + fragment.profileName.value,
                fragment.navigationArgs.avatarUrl
            )
            snackbar.show()
        }
        if (fragment.navigationArgs.finishAfterAction) {
            fragment.activity?.finish()
        } else {
            fragment.findNavController().navigateUp()
        }
    }
}
