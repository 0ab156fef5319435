/*
 * Shows a confirmation dialog for deleting one profile, whose id and name come from navigation
 * arguments. The title is formatted with the name. Delete forwards the id to the activity-scoped
 * ProfileSharedViewModel and then dismisses; Cancel only dismisses.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavArgsLazy
import com.bratebex.android.R
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import profiles.DeleteProfileDialogFragmentArgs
import profiles.ProfileSharedViewModel

class DeleteProfileDialogFragment : Hilt_DeleteProfileDialogFragment() {

    /**
     * Read from the fragment arguments on first access; null arguments throw
     * IllegalStateException.
     */
    private val args: NavArgsLazy<DeleteProfileDialogFragmentArgs> = NavArgsLazy(
        DeleteProfileDialogFragmentArgs::class
    ) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    /**
     * Taken from the activity's store, so the delete reaches the same ProfileSharedViewModel
     * instance the activity's other fragments get.
     */
    private val profileViewModel: ViewModelLazy<ProfileSharedViewModel> = ViewModelLazy(
        viewModelClass = ProfileSharedViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    lateinit var tracker: FragmentInjector


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the no-title style and custom theme
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialogView = inflater.inflate(R.layout.profile_deletion_dialog, container, false)

        // The profile name fills the placeholder of the format string, using the default locale.
        dialogView.findViewById<TextView>(R.id.title).text = String.format(
            getString(R.string.profile_menu_delete_profile_fmt),
            args.value.profileName
        )
        dialogView.findViewById<Button>(R.id.delete_button).setOnClickListener {
            // The delete request is sent before dismissing; the dialog does not wait for its
            // outcome.
            profileViewModel.value.deleteProfile(args.value.profileId)
            dismiss()
        }
        dialogView.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }

        return dialogView
    }
}
