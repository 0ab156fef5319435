/*
 * Builds a confirmation dialog whose message holds the profile name from the nav args. Each time
 * the dialog is created it launches a tracking call in a separate coroutine scope. Confirm and
 * cancel go to listener objects that hold this fragment, and the profile view model is the
 * activity-scoped instance obtained through the factory provider.
 */
package com.bratebex.android.onboarding.view.profile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.cast.provider.VPUserProfileViewModel
import app.onboarding.profile.DeleteProfileCancelListener
import app.onboarding.profile.DeleteProfileConfirmListener
import app.onboarding.profile.DeleteProfileDialogFragmentArgs
import app.onboarding.profile.DeleteProfileFactoryProvider
import app.onboarding.tracking.TrackDeleteProfileMessage
import app.onboarding.tracking.TrackingScopeHolder
import app.resources2.StringResources
import com.bratebex.network.repository.ContentRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/**
 * Asks whether to delete the profile being edited; the answer goes back to the edit dialog
 * through the shared profile view model.
 */
class DeleteProfileDialogFragment : DialogFragment() {

    lateinit var contentRepository: ContentRepository

    /**
     * Read lazily; onCreateDialog reads profileName twice, for the message and for tracking.
     */
    val args: DeleteProfileDialogFragmentArgs by navArgs()

    /** The activity's factory, which builds the profile view model this dialog shares. */
    val userProfileViewModelFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    val viewModel: VPUserProfileViewModel by activityViewModels(factoryProducer = DeleteProfileFactoryProvider(this))

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach, as dagger-android expects.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(StringResources.post_signup_onboarding_profile_delete_message_android, args.profileName)
        // Launched in TrackingScopeHolder's scope rather than the dialog's, so closing the dialog
        // does not cancel it; recreating the dialog, as after rotation, tracks again.
        TrackingScopeHolder.scope.launch { TrackDeleteProfileMessage(args.profileName, message).track() }
        // create() only builds the dialog; DialogFragment shows and dismisses it.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringResources.profiles_delete_title)
            .setMessage(message)
            .setPositiveButton(StringResources.profiles_delete_text, DeleteProfileConfirmListener(this))
            .setNegativeButton(StringResources.cancel, DeleteProfileCancelListener(this))
            .create()
    }
}
