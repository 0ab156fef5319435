/*
 * Builds a plain AlertDialog whose message is formatted with the profile name from the navigation
 * arguments. Each button's listener is given this fragment to act on.
 */
package com.bratebex.android.userprofile.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.cast.provider.VPUserProfileViewModel
import app.profile.select.DeleteProfileCancelListener
import app.profile.select.DeleteProfileConfirmListener
import app.profile.select.DeleteProfileDialogArgs
import app.resources2.StringResources
import com.bratebex.network.repository.ContentRepository

/**
 * Asks whether to delete the profile named in the arguments. Yes sets the view model's
 * pendingEvent, on which the edit profile screen deletes it; both answers go back.
 */
class VPDeleteProfileAlertDialogFragment : DialogFragment() {

    lateinit var contentRepository: ContentRepository

    val viewModelFactory get() = (requireActivity() as VPUserProfileActivity).viewModelFactory

    /**
     * Activity scoped, so it is the same instance the edit profile screen observes for
     * pendingEvent.
     */
    val viewModel: Lazy<VPUserProfileViewModel> = activityViewModels { viewModelFactory }

    private val args: DeleteProfileDialogArgs by navArgs()

    /**
     * Runs on each creation, including after recreation, so the dialog is rebuilt from the
     * arguments rather than restored.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringResources.profiles_delete_title)
            .setMessage(getString(StringResources.profiles_delete_message, args.profileName))
            .setPositiveButton(StringResources.profiles_delete_text, DeleteProfileConfirmListener(this))
            .setNegativeButton(StringResources.cancel, DeleteProfileCancelListener(this))
            .create()
}
