/*
 * Header fragment in which a title click goes back, a headers click opens settings, and any
 * profile state emission from the activity-shared view model navigates to the profile pages.
 */
package com.bratebex.android.features.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.viewmodel.ViewModelFactories as FragmentInjector
import profiles.ProfileSharedViewModel
import javax.inject.Inject

@AndroidEntryPoint
class HeadersFragment : Hilt_HeadersFragment() {

    /**
     * Injected viewmodel factory dependency.
     */
    @Inject
    lateinit var viewModelFactory: FragmentInjector

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: ProfileSharedViewModel by activityViewModels(factoryProducer = { viewModelFactory.createFactory(this) })

    override fun setupClickListeners() {
        titleView?.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headersView?.setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
        // The emitted value is ignored; any profileState emission navigates to myPages.
        viewModel.profileState.observe(viewLifecycleOwner) { findNavController().navigate(R.id.myPages) }
        viewModel.purchaseEvents.observe(viewLifecycleOwner) { }
    }

    companion object {
        const val INITIAL_COUNT_POSITION = 0
    }
}
