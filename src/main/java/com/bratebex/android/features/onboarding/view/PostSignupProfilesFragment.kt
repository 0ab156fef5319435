/*
 * Shows a horizontal list of profiles inside a branded Leanback screen after signup, and sends
 * user actions to view models and navigators. Item clicks and the continue button go to the
 * activity-scoped ProfilesViewModel. Its profiles flow refills the adapter, and its events flow
 * drives NavigationManager. Navigation events from the fragment-scoped PostSignupViewModel go to
 * ActivityNavigator. The adapter is built in onCreate, while the binding and all observers are
 * rebuilt each time the view is created.
 */
package com.bratebex.android.features.onboarding.view

import adapter.ProfileItem
import adapter.ProfilesAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrandedSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import appscope.ApplicationScope
import binding.FragmentPostSignupProfilesBinding
import branding.TitleViewHelper
import com.bumptech.glide.Glide
import core.ActivityNavigator
import core.EventObserver
import factory.AbstractFactory
import injection.FragmentInjector
import kotlinx.coroutines.launch
import main.MainViewModel
import navigation.NavigationManager
import profiles.ProfilesViewModel
import results.getNavigationResult
import screen.ScreenConfigurator
import signup.PostSignupViewModel
import viewmodel.ViewModelFactory

class PostSignupProfilesFragment(
    val abstractFactory: AbstractFactory,
    val viewModelFactory: ViewModelFactory,
    val navigationManager: NavigationManager,
    val activityNavigator: ActivityNavigator
) : BrandedSupportFragment() {
    lateinit var binding: FragmentPostSignupProfilesBinding
    lateinit var profilesAdapter: ProfilesAdapter
    val titleViewHelper = TitleViewHelper(6)
    val screenConfigurator = ScreenConfigurator(3)
    val activityConfigurator = ScreenConfigurator(23)
    val screenName: String = "profilesScreen"

    // Shared with the hosting activity
    val profilesViewModel: ProfilesViewModel by activityViewModels { viewModelFactory }
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    // Scoped to this fragment
    private val postSignupViewModel: PostSignupViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val requestManager = Glide.with(this)
        // The adapter starts with an empty list and shows nothing until the profiles flow first
        // emits. It lives as long as the fragment, so each new RecyclerView reuses it.
        val adapter = ProfilesAdapter(context, requestManager, ArrayList<ProfileItem>())
        profilesAdapter = adapter
        // Clicks go to the activity-scoped model, so every screen that shares that model sees the
        // same click handling.
        adapter.onProfileClicked = { profile -> profilesViewModel.onProfileClicked(profile) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPostSignupProfilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityConfigurator.configure(requireActivity(), this)
        binding.postSignupProfilesButton.setOnClickListener { profilesViewModel.onContinueClicked() }

        val profilesModel = profilesViewModel
        val resumedOwner = viewLifecycleOwner
        // Collection is cancelled whenever the view drops below RESUMED and starts again on
        // resume, so the list is updated only while the screen is in front.
        resumedOwner.lifecycleScope.launch {
            resumedOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                profilesModel.profiles.collect { profiles -> profilesAdapter.updateProfiles(profiles) }
            }
        }

        val eventsModel = profilesViewModel
        val createdOwner = viewLifecycleOwner
        // CREATED keeps navigation events collected while the view is paused or stopped, and stops
        // only when the view is destroyed.
        createdOwner.lifecycleScope.launch {
            createdOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventsModel.events.collect { event -> navigationManager.navigate(event) }
            }
        }

        postSignupViewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver { destination -> activityNavigator.navigate(requireActivity(), destination) }
        )
        // getNavigationResult may return null under the key "result". In that case no observer is
        // registered and no result reaches the model.
        getNavigationResult("result")?.observe(viewLifecycleOwner) { result ->
            profilesViewModel.onNavigationResult(result)
        }

        val recyclerView = binding.postSignupProfilesRecyclerview
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // HORIZONTAL lays the profiles out in one row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = profilesAdapter
        // This runs in ApplicationScope, so the preload is not cancelled with this view. It starts
        // again on every view creation.
        ApplicationScope.launch { ApplicationScope.preloadProfiles() }
    }

    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        // Leanback calls this to build the title area, and the helper supplies that view.
        return titleViewHelper.inflateTitleView(inflater, parent)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}
