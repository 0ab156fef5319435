/*
 * Hosts the avatar picker as a Compose screen inside a fragment. Both view models are built by the
 * injected factory in tracker: the profile one is scoped to the activity and the picker one to
 * this fragment. When the observeResult navigation argument is true, it listens for the navigation
 * result stored under "result" once the view exists, and passes each value to loadAvatarById.
 */
package com.bratebex.android.features.profiles.avatarpicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import avatarpicker.AvatarPickerFragmentArgs
import avatarpicker.AvatarPickerViewModel
import compose.composeView
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import navigation.getNavigationResult
import profiles.ProfileSharedViewModel

class AvatarPickerFragment : Hilt_AvatarPickerFragment() {
    private val profileViewModel : ProfileSharedViewModel by activityViewModels(factoryProducer = { tracker })
    private val avatarPickerViewModel : AvatarPickerViewModel by viewModels(factoryProducer = { tracker })
    private val navArgs : AvatarPickerFragmentArgs by navArgs()

    /**
     * Must be assigned before either view model is first read, because both factoryProducer
     * lambdas read it lazily, and reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker : FragmentInjector

    override fun onCreateView(
        inflater : LayoutInflater,
        group : ViewGroup?,
        bundle : Bundle?
    ) : View {
        return composeView(this) {
            AvatarPickerScreen(
                viewModel = avatarPickerViewModel,
            )
        }
    }

    override fun onViewCreated(view : View, bundle : Bundle?) {
        super.onViewCreated(view, bundle)
        if (navArgs.observeResult) {
            setupObserver()
        }
    }

    private fun setupObserver() {
        // A null result source means nothing is observed; tying the observer to viewLifecycleOwner
        // stops delivery when the view is destroyed.
        val bundle = getNavigationResult("result")
        bundle?.observe(viewLifecycleOwner) {
            avatarPickerViewModel.loadAvatarById(it)
        }
    }
}
